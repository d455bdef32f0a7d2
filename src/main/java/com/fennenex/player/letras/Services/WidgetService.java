/*
 * Supplies the RemoteViews factory for widget collection views, built from the application context
 * and the binding intent.
 */
package com.fennenex.player.letras.Services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetViewsFactory;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(this.getApplicationContext(), intent);
    }

}
