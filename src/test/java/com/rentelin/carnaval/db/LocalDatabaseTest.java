/*
 * Exercises the band and session helpers against a real Realm file under Robolectric. Fixtures are
 * built by parsing JSON with Gson through the models' short field names. Each test writes through
 * a helper's set method and reads back through the same helpers, pinning which fields survive, how
 * a new list replaces the stored one, the sort orders, and that the data lives on disk. The last
 * test first writes through a bare Realm configuration, then reruns the application's onCreate so
 * that the app's own configuration and migration take over.
 */
package com.rentelin.carnaval.db;

import android.app.Application;

import com.google.gson.Gson;
import com.rentelin.carnaval.CarnavalApplication;
import com.rentelin.carnaval.db.band.Band;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.db.sesion.Sesion;
import com.rentelin.carnaval.db.sesion.SesionDB;
import com.rentelin.carnaval.db.sesion.SesionDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local database as the app uses it: BandDBHelper and SesionDBHelper on the default Realm that
 * CarnavalApplication configures.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The JSON keys n, a, mo, f, s, t and vP fill the model's fields; the id is not in the JSON
     * and is set afterwards. Values are spliced in unescaped, so arguments must not contain
     * quotes. The author becomes Autor plus the name and the preliminary video pre plus the id,
     * which the read-back assertions rely on.
     */
    private static Band band(String id, String nombre, String modalidad, String fase, String sesion) {
        Band band = new Gson().fromJson("{\"n\":\"" + nombre + "\",\"a\":\"Autor " + nombre + "\",\"mo\":\"" + modalidad
                + "\",\"f\":\"" + fase + "\",\"s\":\"" + sesion + "\",\"t\":1582311600000,\"vP\":\"pre" + id + "\"}", Band.class);
        band.setId(id);
        return band;
    }

    /**
     * Every session gets hour 20:00, f 0 and s 1; only the day, the band id and orden vary.
     */
    private static Sesion sesion(String dia, String idAgr, int orden) {
        return new Gson().fromJson("{\"d\":\"" + dia + "\",\"h\":\"20:00\",\"idAgr\":\"" + idAgr + "\",\"f\":0,\"o\":" + orden
                + ",\"s\":1}", Sesion.class);
    }

    /**
     * Reduces query results to names, so lists can be compared in order.
     */
    private static List<String> names(List<BandDB> bands) {
        List<String> names = new ArrayList<>();
        for (BandDB band : bands) {
            names.add(band.getNombre());
        }
        return names;
    }

    @Test
    public void bandsOfYear0AreReadBackByYearIdAndSortedByModalidad() {
        // Under the order fase descending, then sesion, then nombre, the modalidad 0 bands sort as
        // Gamma (fase 2, sesion 1), Beta (2, 5), Delta (0, 1), then Alfa and Zeta, which tie on
        // fase 0 and sesion 2 and fall back to name.
        BandDBHelper.setBand20List(app, Arrays.asList(
                band("c1", "Zeta", "0", "0", "2"),
                band("c2", "Beta", "0", "2", "5"),
                band("c3", "Alfa", "0", "0", "2"),
                band("c4", "Gamma", "0", "2", "1"),
                band("c5", "Delta", "0", "0", "1"),
                band("h1", "Chirigota", "1", "3", "")));

        // All six come back under year 0 and none under year 1, so setBand20List tags its bands
        // with year 0.
        assertEquals(6, BandDBHelper.getBandListByYear(app, 0).size());
        assertEquals(0, BandDBHelper.getBandListByYear(app, 1).size());

        BandDB beta = BandDBHelper.getBandFromID(app, "c2");
        assertEquals("Beta", beta.getNombre());
        assertEquals("Autor Beta", beta.getAutor());
        // The JSON session string 5 comes back as the int 5.
        assertEquals(5, beta.getSesion());
        assertEquals(1582311600000L, beta.getTimeMillisProxSesion());
        assertEquals("prec2", beta.getVideoPreliminar());
        // The JSON has no final video, so it stays null.
        assertNull(beta.getVideoFinal());
        assertFalse(beta.isFav());
        // An empty session is stored as 0; an unknown id gives null.
        assertEquals(0, BandDBHelper.getBandFromID(app, "h1").getSesion());
        assertNull(BandDBHelper.getBandFromID(app, "x"));

        // Fase descending, then sesion, then nombre.
        assertEquals(Arrays.asList("Gamma", "Beta", "Delta", "Alfa", "Zeta"),
                names(BandDBHelper.getBandListByYearAndModalidad(app, 0, "0")));
        // Modalidad 1 holds only the band with the empty session.
        assertEquals(Arrays.asList("Chirigota"), names(BandDBHelper.getBandListByYearAndModalidad(app, 0, "1")));
    }

    @Test
    public void replacingYear0KeepsYear1() {
        // Year 1 is written once through setBand19List; year 0 is then written twice.
        BandDBHelper.setBand19List(app, Arrays.asList(band("a19c1", "Antigua", "0", "3", "1")));
        BandDBHelper.setBand20List(app, Arrays.asList(band("c1", "Vieja", "0", "0", "1"), band("c2", "Otra", "0", "0", "2")));
        // The second write replaces the whole year 0 set: c2, absent from it, is gone and c1 takes
        // the new name, while year 1 is untouched.
        BandDBHelper.setBand20List(app, Arrays.asList(band("c1", "Nueva", "0", "0", "1")));

        assertEquals(Arrays.asList("Nueva"), names(BandDBHelper.getBandListByYear(app, 0)));
        assertEquals(Arrays.asList("Antigua"), names(BandDBHelper.getBandListByYear(app, 1)));
        // setBand19List tags its bands with year 1.
        assertEquals(1, BandDBHelper.getBandFromID(app, "a19c1").getYear());
        // Marking c1 makes it the only band the favourites query returns.
        BandDBHelper.setFavBand(app, "c1", true);
        assertEquals(Arrays.asList("Nueva"), names(BandDBHelper.getFavBandList(app)));
    }

    @Test
    public void sessionsOfADayAreReadBackInOrden() {
        // One session on another day, which the next call must replace.
        SesionDBHelper.setSesionList(app, Arrays.asList(sesion("01/01/2020", "old", 1)));
        // Given out of order: the three sessions of the shared day have orden 2, 0 and 1.
        SesionDBHelper.setSesionList(app, Arrays.asList(
                sesion("14/02/2020", "c3", 2),
                sesion("15/02/2020", "c9", 1),
                sesion("14/02/2020", "c1", 0),
                sesion("14/02/2020", "c2", 1)));

        List<SesionDB> day = SesionDBHelper.getSesionListByDay(app, "14/02/2020");
        List<String> bands = new ArrayList<>();
        for (SesionDB sesionDB : day) {
            bands.add(sesionDB.getIdAgr());
        }
        // Sorted by orden ascending, c1 (0), c2 (1), c3 (2), with the session of the other day
        // left out.
        assertEquals(Arrays.asList("c1", "c2", "c3"), bands);
        assertEquals("20:00", day.get(0).getHora());
        // The JSON has no cabezaSerie, so it reads back as null.
        assertNull(day.get(0).getCabezaSerie());
        // The earlier list was replaced, and every session got its own id.
        assertEquals(4, SesionDBHelper.getSesionList(app).size());
        assertTrue(SesionDBHelper.getSesionListByDay(app, "01/01/2020").isEmpty());
        // Round trip: the id taken from the day query finds the same session through
        // getSesionFromID.
        assertEquals("c9", SesionDBHelper.getSesionFromID(app, SesionDBHelper.getSesionListByDay(app, "15/02/2020").get(0).getId()).getIdAgr());
    }

    @Test
    public void dataIsReadBackFromTheFileWhenItIsOpenedAnew() {
        BandDBHelper.setBand20List(app, Arrays.asList(band("c1", "Guardada", "0", "0", "1")));
        SesionDBHelper.setSesionList(app, Arrays.asList(sesion("14/02/2020", "c1", 1)));

        // The app's configuration stores everything in default.realm in the app's files directory.
        File file = new File(app.getFilesDir(), "default.realm");
        assertTrue(file.isFile());
        // Every Realm was closed, so each read below opens the file again.
        assertEquals(Arrays.asList("Guardada"), names(BandDBHelper.getBandListByYear(app, 0)));
        assertEquals("c1", SesionDBHelper.getSesionListByDay(app, "14/02/2020").get(0).getIdAgr());

        // Deleting the file while no Realm is open removes the data, so the next read finds an
        // empty database.
        assertTrue(file.delete());
        assertTrue(BandDBHelper.getBandListByYear(app, 0).isEmpty());
    }

    @Test
    public void version0DatabaseIsMigratedAndThenStoresSessions() {
        // The database of the app's first version: bands only, schema version 0.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(app).build());
        // Bands are written through this older configuration before the app's is installed.
        BandDBHelper.setBand19List(app, Arrays.asList(band("a19c1", "Antigua", "0", "3", "1")));

        // The app's own configuration (schema version 1 with RealMDBMigration).
        ((CarnavalApplication) app).onCreate();
        // Sessions are written only after the switch, with orden given as 1 then 0.
        SesionDBHelper.setSesionList(app, Arrays.asList(sesion("14/02/2020", "a19c1", 1), sesion("14/02/2020", "c2", 0)));

        // Read back as 0 then 1, so the day query sorts by orden on the migrated file too.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(
                SesionDBHelper.getSesionListByDay(app, "14/02/2020").get(0).getOrden(),
                SesionDBHelper.getSesionListByDay(app, "14/02/2020").get(1).getOrden()));
        // The year 1 band written before the migration is still there.
        assertEquals(Arrays.asList("Antigua"), names(BandDBHelper.getBandListByYear(app, 1)));
    }
}
