/*
 * Robolectric tests for two local stores. One checks that FavouriteDatabase adds channels, finds
 * them by id, lists them back as Channel objects with every field, and removes one. The other
 * checks that IkehDatabase returns the id saved for each type, and an empty string for a type
 * never saved.
 */
package com.lanrolin.aksao;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lanrolin.model.Channel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a row whose derived fields can be checked later: id 7 gives rating "7.5", view count
     * "700" and an image URL ending in 7.png.
     */
    private static ContentValues channel(int id, String title) {
        ContentValues values = new ContentValues();
        values.put(FavouriteDatabase.KEY_ID, id);
        values.put(FavouriteDatabase.KEY_TITLE, title);
        values.put(FavouriteDatabase.KEY_RATING, id + ".5");
        values.put(FavouriteDatabase.KEY_VIEW, String.valueOf(id * 100));
        values.put(FavouriteDatabase.KEY_IMAGE, "https://content.example/img/" + id + ".png");
        return values;
    }

    @Test
    public void favouritesAreAddedFoundListedAndRemoved() {
        FavouriteDatabase favourites = new FavouriteDatabase(context);
        // A result other than -1 marks a successful insert.
        assertTrue(favourites.addFavourite(FavouriteDatabase.TABLE_FAVOURITE_NAME, channel(7, "News"), null) != -1);
        favourites.addFavourite(FavouriteDatabase.TABLE_FAVOURITE_NAME, channel(9, "Sports"), null);

        assertTrue(favourites.getFavouriteById("7"));
        assertFalse(favourites.getFavouriteById("8"));

        ArrayList<Channel> list = favourites.getFavourite();
        assertEquals(2, list.size());
        // The listing order is not assumed, so the News row is picked out by name.
        Channel news = list.get(0).getChannelName().equals("News") ? list.get(0) : list.get(1);
        assertEquals("News", news.getChannelName());
        assertEquals("7.5", news.getChannelRating());
        assertEquals("700", news.getChannelCounter());
        assertEquals("https://content.example/img/7.png", news.getImage());

        // After removing id 7, only the Sports entry should remain.
        favourites.removeFavouriteById("7");
        assertFalse(favourites.getFavouriteById("7"));
        assertEquals(1, favourites.getFavourite().size());
    }

    @Test
    public void ikehLooksUpTheIdOfEachType() {
        IkehDatabase ikeh = new IkehDatabase(context);
        // Each pair is a type and its id, saved as one row.
        for (String[] pair : new String[][] {{"movie", "m-1"}, {"series", "s-2"}}) {
            ContentValues values = new ContentValues();
            values.put(IkehDatabase.KEY_TIPE, pair[0]);
            values.put(IkehDatabase.KEY_ID_IKEH, pair[1]);
            ikeh.addIkeh(IkehDatabase.TABLE_IKEH, values, null);
        }
        assertEquals("m-1", ikeh.getIDIkeh("movie"));
        assertEquals("s-2", ikeh.getIDIkeh("series"));
        // A type that was never saved gives an empty string, not null.
        assertEquals("", ikeh.getIDIkeh("radio"));
    }
}
