/*
 * Shows the details of one band on its info page. It loads no data itself: once onCreateView has
 * bound the views it calls dataUpdated, which asks each registered GetAgrupacionListener for a
 * BandDB and fills the views from it through updateUI. Listeners therefore have to be registered
 * before the view is created, and dataUpdated can be called again later to refresh the page.
 */
package com.rentelin.carnaval.ui.bandDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.db.band.BandDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AgrupacionInfoFragment extends Fragment{
    /**
     * Guarded by this fragment's lock through the synchronized register, unregister and
     * dataUpdated methods.
     */
    private List<GetAgrupacionListener> mListeners=new ArrayList<>();
    /**
     * Data last returned by a listener; updateUI reads only this field.
     */
    private BandDB bandDB;
    private TextView tvNombre;

    private TextView tvFaseFecha;
    private TextView tvFaseDia;
    private TextView tvFase;
    private RelativeLayout rlFase;
    private TextView tvModalidad;
    private TextView tvAutor;
    private TextView tvMusica;
    private TextView tvDireccion;
    private TextView tvLocalidad;
    private TextView tv2018;

    /**
     * The fragment calls this each time dataUpdated runs and displays whatever band it returns.
     */
    public interface GetAgrupacionListener {
        BandDB getAgrupacionListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_agrupacion_info, container, false);
        tvNombre=rootView.findViewById(R.id.tvNombre);

        rlFase=rootView.findViewById(R.id.rlFase);
        tvFaseFecha=rootView.findViewById(R.id.tvFaseFecha);
        tvFase =rootView.findViewById(R.id.tvFase);
        tvFaseDia =rootView.findViewById(R.id.tvFaseDia);

        tvNombre=rootView.findViewById(R.id.tvNombre);

        tvModalidad=rootView.findViewById(R.id.tvModalidad);
        tvAutor=rootView.findViewById(R.id.tvAutor);
        tvMusica =rootView.findViewById(R.id.tvMusica);
        tvDireccion =rootView.findViewById(R.id.tvDireccion);
        tvLocalidad =rootView.findViewById(R.id.tvLocalidad);

        tv2018=rootView.findViewById(R.id.tv2018);

        dataUpdated();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Needs the views bound by onCreateView, bandDB set and the fragment attached, since it loads
     * drawables through getActivity; a null bandDB or fase makes it throw.
     */
    public void updateUI() {
        Log.i("AgrupacionInfoFragment",bandDB.getId());

        tvNombre.setText(bandDB.getNombre());
        // A time of 0 shows a dash instead of a date formatted by AppUtilities.
        if(bandDB.getTimeMillisProxSesion() == 0){
            tvFaseFecha.setText("-");
        }
        else{
            tvFaseFecha.setText(AppUtilities.getNextSesionStringDate(bandDB.getTimeMillisProxSesion()));
        }
        // A session number of 0 leaves the day blank; for example 3 shows "3".
        if(bandDB.getSesion()== 0){
            tvFaseDia.setText("");
        }else{
            tvFaseDia.setText(String.valueOf(bandDB.getSesion()));
        }
        // Phase codes "0" to "3" map to a letter and card background, for example "2" gives "S" on
        // cardview_sem; any other code changes neither, so the views keep their earlier or
        // layout-defined state.
        if((bandDB.getFase().equals("0"))){
            tvFase.setText("P");
            rlFase.setBackground(getActivity().getResources().getDrawable(R.drawable.cardview_pre));
        }
        else if((bandDB.getFase().equals("1"))){
            tvFase.setText("C");
            rlFase.setBackground(getActivity().getResources().getDrawable(R.drawable.cardview_cua));
        }
        else if((bandDB.getFase().equals("2"))){
            tvFase.setText("S");
            rlFase.setBackground(getActivity().getResources().getDrawable(R.drawable.cardview_sem));
        }
        else if((bandDB.getFase().equals("3"))){
            tvFase.setText("F");
            rlFase.setBackground(getActivity().getResources().getDrawable(R.drawable.cardview_fin));
        }

        tvModalidad.setText(UtilsUI.getModalidadString(bandDB.getModalidad()));
        tvAutor.setText(bandDB.getAutor());
        tvMusica.setText(bandDB.getMusica());
        tvDireccion.setText(bandDB.getDirector());
        tvLocalidad.setText(bandDB.getLocalidad());
        tv2018.setText(bandDB.getPasado());

    }

    public synchronized void registerGetAgrupacionListener(GetAgrupacionListener listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterGetAgrupacionListener(GetAgrupacionListener listener) {
        mListeners.remove(listener);
    }

    /**
     * With several listeners, each result overwrites bandDB and redraws, so the last listener's
     * band stays on screen; with none, only the layout defaults show. It touches views, so it must
     * run on the main thread.
     */
    public synchronized void dataUpdated() {
        Iterator<GetAgrupacionListener> it = mListeners.iterator();
        while (it.hasNext()) {
            bandDB = it.next().getAgrupacionListener();
            updateUI();
        }
    }

}
