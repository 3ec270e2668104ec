package com.IxreVia.Common;

import com.IxreVia.db.DatabaseManager;

public final class GlobalState
{
    /**
     * Process-wide statics starting at null and 0; any class can change them.
     */
    public static DatabaseManager picker  = null;
    public static float ratio  = 0;
    public static int count = 0;
    public static int index = 0;
}
