package com.weldeza.deleted.data.alldatarecovery.v4phone;

import android.app.Application;

/**
 * The application class, registered in the manifest.
 */
public class AppApplication extends Application {
}
