/*
 * Tests FavAdapter's filter. The first test uses three stored season-20 bands and checks that text
 * matches the name or the author in any case, and that an empty query restores all rows. Results
 * arrive off the main thread, so each count is awaited. The second test checks that binding reads
 * the filtered rows after the full list is replaced by a shorter one, and that a zero session
 * clears the day text.
 */
package com.rentelin.carnaval.ui.coac.fav;

import android.content.Context;
import android.widget.FrameLayout;

import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static com.rentelin.carnaval.ui.coac.CoacBands.await;
import static com.rentelin.carnaval.ui.coac.CoacBands.band;

@RunWith(RobolectricTestRunner.class)
public class FavAdapterFilterTest {

    @Test
    public void filterMatchesNameOrAuthorIgnoringCaseAndEmptyRestores() {
        Context context = RuntimeEnvironment.getApplication();
        BandDBHelper.setBand20List(context, Arrays.asList(
                band("a1", "{n:'Los Piratas',a:'Juan Perez'}"),
                band("a2", "{n:'La Banda',a:'Ana Ruiz'}"),
                band("a3", "{n:'Zeta',a:'Perico'}")));
        // The adapter gets its own copy of the stored list.
        final FavAdapter adapter = new FavAdapter(context, new ArrayList<BandDB>(BandDBHelper.getBandListByYear(context, 0)));

        adapter.getFilter().filter("pIRATAS");
        await(() -> adapter.getItemCount() == 1);
        // "PER" matches the authors "Juan Perez" and "Perico", giving 2 rows.
        adapter.getFilter().filter("PER");
        await(() -> adapter.getItemCount() == 2);
        adapter.getFilter().filter("nadie");
        await(() -> adapter.getItemCount() == 0);
        adapter.getFilter().filter("");
        await(() -> adapter.getItemCount() == 3);
    }

    @Test
    public void rowsBindFromTheFilterAfterAShorterFullListAndClearTheSessionDay() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<BandDB> all = new ArrayList<>(Arrays.asList(row("Los Piratas", 3), row("Las Piratas", 0)));
        final FavAdapter adapter = new FavAdapter(context, all);
        // Both names contain "piratas", so the filtered list has 2 rows.
        adapter.getFilter().filter("piratas");
        await(() -> adapter.getItemCount() == 2);
        // The full list shrinks to one band while the filter still holds two. Binding position 1
        // then only works if rows come from the filtered list.
        adapter.setAgrupacionArrayList(new ArrayList<>(all.subList(0, 1)));

        FavAdapter.FavViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("3", holder.tvFaseDia.getText().toString());
        // The same holder is rebound. The row with sesion 0 must clear the "3" left from the first
        // bind, not keep it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Las Piratas", holder.tvAgrupacionNombre.getText().toString());
        assertEquals("", holder.tvFaseDia.getText().toString());
    }

    /**
     * Builds a row with an empty author and phase and modalidad "0", so binding has every field it
     * reads.
     */
    private static BandDB row(String nombre, int sesion) {
        BandDB bandDB = new BandDB();
        bandDB.setNombre(nombre);
        bandDB.setAutor("");
        bandDB.setFase("0");
        bandDB.setModalidad("0");
        bandDB.setSesion(sesion);
        return bandDB;
    }
}
