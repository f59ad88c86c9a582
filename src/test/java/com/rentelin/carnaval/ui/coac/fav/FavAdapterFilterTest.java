package com.rentelin.carnaval.ui.coac.fav;

import android.content.Context;

import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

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
        final FavAdapter adapter = new FavAdapter(context, new ArrayList<BandDB>(BandDBHelper.getBandListByYear(context, 0)));

        adapter.getFilter().filter("pIRATAS");
        await(() -> adapter.getItemCount() == 1);
        adapter.getFilter().filter("PER");
        await(() -> adapter.getItemCount() == 2);
        adapter.getFilter().filter("nadie");
        await(() -> adapter.getItemCount() == 0);
        adapter.getFilter().filter("");
        await(() -> adapter.getItemCount() == 3);
    }
}
