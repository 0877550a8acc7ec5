// Stand-in for LitePal's LitePalSupport (not served): save() inserts the model's fields as a new row.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts this object into its class's table (values bound as parameters); an "id" field receives the new row id. */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (f.getName().equals("id")) idField = f;
                else values.put(f.getName().toLowerCase(), v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v == null ? null : v.toString());
            }
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            if (idField != null) idField.set(this, idField.getType() == int.class ? (Object) (int) id : (Object) id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
