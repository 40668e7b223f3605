/*
 * Stand-in for the country-flag library's World class (com.blongho.country_data), which no
 * registry serves. Only the members the app calls: init and getFlagOf. A flag is the drawable
 * named "flag_<country>" when the app ships one, else the app's "globe" drawable.
 */
package com.blongho.country_data;

import android.content.Context;

import java.util.Locale;

public final class World {
    private static Context context;

    private World() {}

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static int getFlagOf(String country) {
        if (context == null) throw new IllegalStateException("World.init was not called");
        String name = country == null ? "" : country.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier("flag_" + name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier("globe", "drawable", context.getPackageName());
    }
}
