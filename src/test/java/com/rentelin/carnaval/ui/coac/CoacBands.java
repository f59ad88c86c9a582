package com.rentelin.carnaval.ui.coac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.Band;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Bands as the server sends them (stored through BandDBHelper), and the rows a list shows. */
public class CoacBands {

    private static final String DEFAULTS = "{n:'',a:'',f:'0',s:'',t:0,mu:'',d:'',l:'',p:'',c:'',mo:'0',vP:'',vC:'',vS:'',vF:''}";

    /** A band from the given JSON fields, the others empty. */
    public static Band band(String id, String json) {
        JsonObject o = new JsonParser().parse(DEFAULTS).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        Band band = new Gson().fromJson(o, Band.class);
        band.setId(id);
        return band;
    }

    /** Lays the list out and returns its rows' texts read from the view with this id. */
    public static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static List<String> names(RecyclerView list) {
        return rows(list, R.id.tvAgrupacionNombre);
    }

    /** Runs the main looper until the condition holds (a Filter works on its own thread). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met");
    }
}
