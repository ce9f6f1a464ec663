package app.db.expand;

import app.jobs.ExpandBaseContract;

public abstract class AbstractExpandBase implements ExpandBaseContract {
    public AbstractExpandBase() {
    }

    // The argument is ignored; delegates to the no-argument constructor.
    public AbstractExpandBase(int i) {
        this();
    }
}
