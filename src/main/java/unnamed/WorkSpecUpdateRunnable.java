/*
 * Writes an updated copy of a work spec to the given WorkDatabase and then refreshes its tags. The
 * copy starts from the template, carries over several fields of the existing spec with t raised by
 * one, and is wrapped for the schedulers if needed. Two separate transactions follow: one writes
 * the copy, and one runs a statement bound to workSpecId. After that, the new tag set is passed to
 * the tag DAO. Two further DAO calls run only when reschedule is false.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class WorkSpecUpdateRunnable implements Runnable {

    public final WorkDatabase database;
    public final WorkSpec workSpec;
    public final WorkSpec template;
    public final List schedulers;
    public final String workSpecId;
    public final Set tags;
    public final boolean reschedule;

    public WorkSpecUpdateRunnable(WorkDatabase database, WorkSpec workSpec, WorkSpec template, List schedulers, String workSpecId, Set set, boolean reschedule) {
        this.database = database;
        this.workSpec = workSpec;
        this.template = template;
        this.schedulers = schedulers;
        this.workSpecId = workSpecId;
        this.tags = set;
        this.reschedule = reschedule;
    }

    @Override
    public final void run() {
        WorkDatabase workDatabase = this.database;
        WorkSpecDao workSpecDao = workDatabase.u();
        WorkTagDao tagDao = workDatabase.v();
        WorkSpec workInfo = this.workSpec;
        // The new spec is based on the template rather than the current spec. Only the listed
        // fields of the current spec carry over, and t goes up by one on each run.
        WorkSpec updated = WorkSpec.copy(this.template, null, workInfo.b, null, null, workInfo.k, workInfo.n, workInfo.s, workInfo.t + 1, workInfo.u, workInfo.v, 12_835_837);
        WorkSpec templateInfo = this.template;
        // When the template's v is 1, u comes from the template and v rises by one over the
        // current spec's value, so a current v of 3 becomes 4.
        if (templateInfo.v == 1) {
            updated.u = templateInfo.u;
            updated.v++;
        }
        WorkSpec wrapped = EnqueueUtils.wrapInDelegateIfNeeded(this.schedulers, updated);
        WorkDatabase write_db = workSpecDao.a;
        write_db.b();
        // p is reached only if the write completes without throwing, and k in the finally block
        // runs either way.
        write_db.c();
        try {
            EntityDeletionOrUpdateAdapter entityInsertAdapter = workSpecDao.c;
            SupportSQLiteStatement sqliteStatement = entityInsertAdapter.a();
            try {
                entityInsertAdapter.d(sqliteStatement, wrapped);
                sqliteStatement.d();
            } finally {
                {
                    // The statement is handed back to its adapter even when the write throws.
                    entityInsertAdapter.c(sqliteStatement);
                }
            }
            write_db.p();
        } finally {
            {
                write_db.k();
            }
        }
        write_db = (WorkDatabase_Impl) tagDao.U;
        write_db.b();

        SharedSQLiteStatement deleteStatement = (EntityDeletionOrUpdateAdapter) tagDao.W;
        SupportSQLiteStatement sqliteStatement = deleteStatement.a();
        // workSpecId is bound to the first parameter before the statement runs.
        sqliteStatement.v(1, this.workSpecId);
        try {
            // As above, p runs only on success, k always runs, and the statement is released last
            // in the outer finally.
            write_db.c();
            try {
                sqliteStatement.d();
                write_db.p();
            } finally {
                {
                    write_db.k();
                }
            }
        } finally {
            {
                deleteStatement.c(sqliteStatement);
            }
        }
        // Runs after the earlier statement has committed, passing the new tag set for the same id.
        tagDao.f(this.workSpecId, this.tags);
        // Only when reschedule is false is -1 written for this id, followed by the extra call
        // through t().
        if (!this.reschedule) {
            workSpecDao.j(this.workSpecId, -1L);
            workDatabase.t().f(this.workSpecId);
        }
    }
}
