/*
 * Checks FavoritesHelper against the shared preferences it writes. The favourites of year n are
 * kept in MyPrefs under key favorites plus n, as one comma-joined string that keeps insertion
 * order and duplicates. The test also pins that lookups are per year, that a removal drops only
 * the first match and reports whether it found one, and that an emptied list reads back as an
 * empty list.
 */
package com.rentelin.carnaval;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHelperTest {

    @Test
    public void favouritesAreACommaJoinedStringPerYear() {
        Context context = RuntimeEnvironment.getApplication();
        FavoritesHelper favorites = new FavoritesHelper(context);
        assertEquals(Collections.emptyList(), favorites.getFavoriteList(0));

        favorites.addFavoriteAgr("a", 0);
        favorites.addFavoriteAgr("b", 0);
        favorites.addFavoriteAgr("a", 0);
        // Adding a twice gives a,b,a: duplicates are not filtered out.
        assertEquals("a,b,a", context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("favorites0", null));
        assertTrue(favorites.checkInPreference("b", 0));
        assertFalse(favorites.checkInPreference("b", 1));

        // Only the first match goes.
        assertTrue(favorites.removeFromPreference("a", 0));
        // From a,b,a the first a goes, leaving b,a.
        assertEquals(Arrays.asList("b", "a"), favorites.getFavoriteList(0));
        assertFalse(favorites.removeFromPreference("x", 0));
        favorites.removeFromPreference("b", 0);
        favorites.removeFromPreference("a", 0);
        // Once b and a are removed the stored string is empty, and an empty string yields an empty
        // list rather than a list holding one empty entry.
        assertEquals("", favorites.getStringFromPreferences("?", "favorites0"));
        assertEquals(Collections.emptyList(), favorites.getFavoriteList(0));
    }
}
