// Replacement for LitePal (not served by any registry here): the base class of the entities,
// one table per class and one column per field.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Unlike LitePal's class, only save() exists.
 */
public class LitePalSupport {

    /** Inserts this object's fields as a new row; true when the row was written. */
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
