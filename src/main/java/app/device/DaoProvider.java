/*
 * Hands out data-access objects from the app database, creating each DAO on first request and
 * caching it in a field of the database implementation. Most getters wrap the cached DAO in a
 * fresh store object on every call, while the DAO itself is created under a lock on the database.
 * resolveDao maps an entity kind to its store, and clearAllTables walks every DAO in a fixed order
 * and clears it. Every getter casts the held database to ElvatroAppDb_Impl, so any other
 * implementation fails with ClassCastException.
 */
package app.device;

import app.action.ScopedAction;
import app.catalog.MuteKind;
import app.catalog.PrimaryKind;
import app.config.DrawnDaoImpl;
import app.connections.ConnectionDaoImpl;
import app.data.Repository;
import app.db.dao2.AlternateDao;
import app.db.dao2.MuteDao;
import app.db.expand.ExpandDaoImpl;
import app.db.exported.ExportedDaoImpl;
import app.db.idempotent.IdempotentDaoImpl;
import app.db.interval.IntervalDaoImpl;
import app.db.primary.PrimaryDao;
import app.db.recorder.RecorderDaoImpl;
import app.db.records.RecordDao;
import app.db.standalone.StandaloneDaoImpl;
import app.db2.LocalDaoImpl;
import app.drawing.DrawnStore;
import app.drawn.DrawnKind;
import app.editor.ConnectionKind;
import app.editor.EditorStore;
import app.editor.ExpandKind;
import app.entries.DrawnEntryKind;
import app.entries.EditorEntryKind;
import app.export.ExportedKind;
import app.forward.ForwardingPageStore;
import app.idempotent.IdempotentKind;
import app.interval.IntervalKind;
import app.kind.EntityKind;
import app.local.LocalKind;
import app.location2.SpeakerDaoImpl;
import app.media2.AlternateKind;
import app.recorder.RecorderKind;
import app.records.RecordKind;
import app.resolve.ResolveKind;
import app.resolve.db.ResolveDao;
import app.scoped.ScopedKind;
import app.speaker.SpeakerStore;
import app.standalone.StandaloneKind;

import com.elvatro.db.ElvatroAppDb;
import com.elvatro.db.ElvatroAppDb_Impl;

import flow.SpeakerKind;

import location.ActionDaoImpl;

public final class DaoProvider {
    /**
     * Typed as Placeholder but always set from the ElvatroAppDb passed to the constructor; methods
     * cast it back to ElvatroAppDb or ElvatroAppDb_Impl.
     */
    public final Placeholder database;

    public DaoProvider(ElvatroAppDb elvatroAppDb) {
        this.database = elvatroAppDb;
    }

    /**
     * Caches a ResolveDao in the database's resolveDao field, creating it on first use; resolveDao
     * reaches this through ResolveKind.
     */
    public final ForwardingPageStore getResolveStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        ResolveDao dao;
        // Unlocked fast path: once the DAO field is set, later calls return it without
        // synchronizing.
        if (db.resolveDao != null) {
            dao = db.resolveDao;
        } else {
            // Locking on the database instance and rechecking the field inside keeps two
            // concurrent first calls from each creating and storing their own DAO.
            synchronized (db) {
                if (db.resolveDao == null) {
                    db.resolveDao = new ResolveDao(db);
                }
                dao = db.resolveDao;
            }
        }
        // A new ForwardingPageStore is built on every call while only the DAO beneath it is
        // cached, so two calls return different stores over the same DAO.
        return new ForwardingPageStore(dao);
    }

    /**
     * Caches ExpandDaoImpl in expandDao with the same check, lock and recheck as getResolveStore;
     * resolveDao reaches it through ExpandKind.
     */
    public final ForwardingPageStore getExpandStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        ExpandDaoImpl dao;
        if (db.expandDao != null) {
            dao = db.expandDao;
        } else {
            synchronized (db) {
                if (db.expandDao == null) {
                    db.expandDao = new ExpandDaoImpl(db);
                }
                dao = db.expandDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Unlike the wrapping getters, returns the cached StandaloneDaoImpl itself, so all callers
     * share one object.
     */
    public final StandaloneDaoImpl getStandaloneDao() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        StandaloneDaoImpl dao;
        if (db.standaloneDao != null) {
            dao = db.standaloneDao;
        } else {
            synchronized (db) {
                if (db.standaloneDao == null) {
                    db.standaloneDao = new StandaloneDaoImpl(db);
                }
                dao = db.standaloneDao;
            }
        }
        return dao;
    }

    /**
     * Caches IntervalDaoImpl in intervalDao with the same double-checked lock; clearAllTables
     * repeats this lookup inline instead of calling here.
     */
    public final ForwardingPageStore getIntervalStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        IntervalDaoImpl dao;
        if (db.intervalDao != null) {
            dao = db.intervalDao;
        } else {
            synchronized (db) {
                if (db.intervalDao == null) {
                    db.intervalDao = new IntervalDaoImpl(db);
                }
                dao = db.intervalDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Wraps the cached DrawnDaoImpl in a new DrawnStore; resolveDao returns this for both
     * DrawnKind and DrawnEntryKind descriptors.
     */
    public final DrawnStore getDrawnStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        DrawnDaoImpl dao;
        if (db.drawnDao != null) {
            dao = db.drawnDao;
        } else {
            synchronized (db) {
                if (db.drawnDao == null) {
                    db.drawnDao = new DrawnDaoImpl(db);
                }
                dao = db.drawnDao;
            }
        }
        return new DrawnStore(dao);
    }

    /**
     * Wraps the cached SpeakerDaoImpl in a new SpeakerStore, reached from resolveDao through a
     * SpeakerKind descriptor.
     */
    public final SpeakerStore getSpeakerStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        SpeakerDaoImpl dao;
        if (db.speakerDao != null) {
            dao = db.speakerDao;
        } else {
            synchronized (db) {
                if (db.speakerDao == null) {
                    db.speakerDao = new SpeakerDaoImpl(db);
                }
                dao = db.speakerDao;
            }
        }
        return new SpeakerStore(dao);
    }

    /**
     * Chooses a repository by testing the descriptor's runtime type in a fixed order; the first
     * matching instanceof wins, so a descriptor implementing two kinds gets the earlier branch.
     * Example: a RecorderKind descriptor returns a new ForwardingPageStore over the cached
     * RecorderDaoImpl.
     */
    public final Repository resolveDao(EntityKind descriptor) {
        Repository dao;
        if (descriptor instanceof DrawnKind) {
            dao = this.getDrawnStore();
        } else if (descriptor instanceof SpeakerKind) {
            dao = this.getSpeakerStore();
        } else if (descriptor instanceof StandaloneKind) {
            dao = this.getStandaloneDao();
        } else if (descriptor instanceof PrimaryKind) {
            // PrimaryKind and RecordKind read a plain field of ElvatroAppDb with no lazy creation,
            // so the result is whatever that field holds, possibly null.
            dao = ((ElvatroAppDb)this.database).primaryDao;
            if (!(dao != null)) {
                dao = null;
            }
        } else if (descriptor instanceof RecordKind) {
            dao = ((ElvatroAppDb)this.database).recordDao;
            if (!(dao != null)) {
                dao = null;
            }
        } else if (descriptor instanceof DrawnEntryKind) {
            dao = this.getDrawnStore();
        } else if (descriptor instanceof EditorEntryKind) {
            dao = this.getEditorStore();
        } else if (descriptor instanceof ExpandKind) {
            dao = this.getExpandStore();
        } else if (descriptor instanceof RecorderKind) {
            dao = this.getRecorderStore();
        } else if (descriptor instanceof ScopedKind) {
            dao = this.getScopedAction();
        } else if (descriptor instanceof AlternateKind) {
            // AlternateKind repeats getAlternateStore's lookup inline on the same alternateDao
            // field, so both paths share one AlternateDao.
            ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
            AlternateDao altDao;
            if (db.alternateDao != null) {
                altDao = db.alternateDao;
            } else {
                synchronized (db) {
                    if (db.alternateDao == null) {
                        db.alternateDao = new AlternateDao(db);
                    }
                    altDao = db.alternateDao;
                }
            }
            dao = new ForwardingPageStore(altDao);
        } else if (descriptor instanceof ExportedKind) {
            dao = this.getExportedStore();
        } else if (descriptor instanceof MuteKind) {
            dao = this.getMuteStore();
        } else if (descriptor instanceof ConnectionKind) {
            dao = this.getConnectionStore();
        } else if (descriptor instanceof IdempotentKind) {
            dao = this.getIdempotentStore();
        } else if (descriptor instanceof ResolveKind) {
            dao = this.getResolveStore();
        } else if (descriptor instanceof LocalKind) {
            dao = this.getLocalStore();
        } else if (descriptor instanceof IntervalKind) {
            dao = this.getIntervalStore();
        } else {
            // Thrown for any descriptor matching none of the listed kinds, including null.
            throw new ke.r_2();
        }
        // A null dao from the field branches comes back as null rather than throwing.
        return dao instanceof Repository ? dao : null;
    }

    /**
     * Caches LocalDaoImpl in localDao and wraps it; resolveDao reaches it through LocalKind.
     */
    public final ForwardingPageStore getLocalStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        LocalDaoImpl dao;
        if (db.localDao != null) {
            dao = db.localDao;
        } else {
            synchronized (db) {
                if (db.localDao == null) {
                    db.localDao = new LocalDaoImpl(db);
                }
                dao = db.localDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Called directly or from clearAllTables; resolveDao's AlternateKind branch builds the same
     * kind of store itself.
     */
    public final ForwardingPageStore getAlternateStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        AlternateDao dao;
        if (db.alternateDao != null) {
            dao = db.alternateDao;
        } else {
            synchronized (db) {
                if (db.alternateDao == null) {
                    db.alternateDao = new AlternateDao(db);
                }
                dao = db.alternateDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * No caching here: the DAO comes from db.editorDao(), and any reuse depends on that method.
     */
    public final EditorStore getEditorStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        return new EditorStore(db.editorDao());
    }

    /**
     * Returns a ScopedAction rather than a page store, over the ActionDaoImpl cached in actionDao.
     */
    public final ScopedAction getScopedAction() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        ActionDaoImpl dao;
        if (db.actionDao != null) {
            dao = db.actionDao;
        } else {
            synchronized (db) {
                if (db.actionDao == null) {
                    db.actionDao = new ActionDaoImpl(db);
                }
                dao = db.actionDao;
            }
        }
        return new ScopedAction(dao);
    }

    /**
     * Caches ConnectionDaoImpl in connectionDao; resolveDao reaches it through ConnectionKind.
     */
    public final ForwardingPageStore getConnectionStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        ConnectionDaoImpl dao;
        if (db.connectionDao != null) {
            dao = db.connectionDao;
        } else {
            synchronized (db) {
                if (db.connectionDao == null) {
                    db.connectionDao = new ConnectionDaoImpl(db);
                }
                dao = db.connectionDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Caches IdempotentDaoImpl in idempotentDao; resolveDao reaches it through IdempotentKind.
     */
    public final ForwardingPageStore getIdempotentStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        IdempotentDaoImpl dao;
        if (db.idempotentDao != null) {
            dao = db.idempotentDao;
        } else {
            synchronized (db) {
                if (db.idempotentDao == null) {
                    db.idempotentDao = new IdempotentDaoImpl(db);
                }
                dao = db.idempotentDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Caches ExportedDaoImpl in exportedDao; resolveDao reaches it through ExportedKind.
     */
    public final ForwardingPageStore getExportedStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        ExportedDaoImpl dao;
        if (db.exportedDao != null) {
            dao = db.exportedDao;
        } else {
            synchronized (db) {
                if (db.exportedDao == null) {
                    db.exportedDao = new ExportedDaoImpl(db);
                }
                dao = db.exportedDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Clears seventeen DAOs one after another: editor, drawn, recorder, scoped action, mute,
     * interval, exported, local, connection, resolve, speaker, alternate, expand, idempotent,
     * standalone, primary and record. No transaction is opened here, so a throw partway leaves
     * earlier tables cleared and later ones untouched.
     */
    public final void clearAllTables() {
        // Each getter creates its DAO if needed, so clearing also instantiates every DAO not yet
        // requested.
        Repository dao = this.getEditorStore().dao;
        dao.clear();
        dao = this.getDrawnStore().dao;
        dao.clear();
        dao = this.getRecorderStore().dao;
        dao.clear();
        dao = this.getScopedAction().dao;
        dao.clear();
        dao = this.getMuteStore().dao;
        dao.clear();
        Repository intervalDao;
        // The interval DAO is looked up here with the same double-checked lock rather than through
        // getIntervalStore, giving the same cached instance.
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        if (db.intervalDao != null) {
            intervalDao = db.intervalDao;
        } else {
            synchronized (db) {
                if (db.intervalDao == null) {
                    db.intervalDao = new IntervalDaoImpl(db);
                }
                intervalDao = db.intervalDao;
            }
        }
        intervalDao.clear();
        dao = this.getExportedStore().dao;
        dao.clear();
        dao = this.getLocalStore().dao;
        dao.clear();
        dao = this.getConnectionStore().dao;
        dao.clear();
        dao = this.getResolveStore().dao;
        dao.clear();
        dao = this.getSpeakerStore().dao;
        dao.clear();
        dao = this.getAlternateStore().dao;
        dao.clear();
        dao = this.getExpandStore().dao;
        dao.clear();
        dao = this.getIdempotentStore().dao;
        dao.clear();
        StandaloneDaoImpl standaloneDao = this.getStandaloneDao();
        standaloneDao.clear();
        // The primary and record DAOs come straight from ElvatroAppDb fields without lazy creation
        // and are cleared last.
        PrimaryDao configDao = ((ElvatroAppDb)this.database).primaryDao;
        if (!(configDao != null)) {
            configDao = null;
        }
        configDao.clear();
        RecordDao item = ((ElvatroAppDb)this.database).recordDao;
        if (!(item != null)) {
            item = null;
        }
        item.clear();
    }

    /**
     * Caches RecorderDaoImpl in recorderDao; resolveDao reaches it through RecorderKind.
     */
    public final ForwardingPageStore getRecorderStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        RecorderDaoImpl dao;
        if (db.recorderDao != null) {
            dao = db.recorderDao;
        } else {
            synchronized (db) {
                if (db.recorderDao == null) {
                    db.recorderDao = new RecorderDaoImpl(db);
                }
                dao = db.recorderDao;
            }
        }
        return new ForwardingPageStore(dao);
    }

    /**
     * Caches MuteDao in muteDao; resolveDao reaches it through MuteKind.
     */
    public final ForwardingPageStore getMuteStore() {
        ElvatroAppDb_Impl db = (ElvatroAppDb_Impl)this.database;
        MuteDao dao;
        if (db.muteDao != null) {
            dao = db.muteDao;
        } else {
            synchronized (db) {
                if (db.muteDao == null) {
                    db.muteDao = new MuteDao(db);
                }
                dao = db.muteDao;
            }
        }
        return new ForwardingPageStore(dao);
    }
}
