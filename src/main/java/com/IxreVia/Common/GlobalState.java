/*
 * Static fields shared across the app: a database manager and screen metrics, which stay null or
 * zero until something assigns them.
 */
package com.IxreVia.Common;

import com.IxreVia.db.DatabaseManager;

public final class GlobalState
{
    public static DatabaseManager databaseManager = null;
    public static float density = 0;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
