// Stand-in for LitePal's LitePalSupport (org.litepal.guolindev:core, not served here): the base of
// the mapped entities, giving each object save/update/delete on its own table (DataHandler does the
// SQL). An object counts as saved once it was inserted or loaded, until it is deleted.
package org.litepal.crud;

import android.util.Log;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

public class LitePalSupport {
    /**
     * The id of this object's row; 0 while unsaved.
     */
    long baseObjId;

    /**
     * Inserts this object, or rewrites its row once saved; false when that fails.
     */
    public synchronized boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /**
     * On LitePal's background thread: the rows matching conditions (a where clause and its
     * arguments) get this object's values, or it is inserted when none match.
     */
    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> {
            synchronized (LitePalSupport.this) {
                DataHandler.saveOrUpdate(LitePalSupport.this, conditions);
                return true;
            }
        });
    }

    /**
     * Writes the fields that differ from a new object's defaults into the row with this id;
     * returns the number of rows changed.
     */
    public synchronized int update(long id) {
        return DataHandler.update(this, id);
    }

    /**
     * Deletes this object's row; returns the number of rows deleted (0 when it was never saved).
     */
    public synchronized int delete() {
        return DataHandler.delete(this);
    }

    public UpdateOrDeleteExecutor deleteAsync() {
        return new UpdateOrDeleteExecutor(() -> delete());
    }
}
