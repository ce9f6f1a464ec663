package entity;

import identity.Identifiable;

/** Base of the elvatro SDK's table rows; the DAOs' AbstractDao slots take and return it. */
public abstract class Entity implements Identifiable {
}
