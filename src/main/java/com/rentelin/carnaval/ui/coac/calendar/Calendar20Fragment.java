/*
 * Shows the sessions stored locally for the day picked on a horizontal calendar. onCreateView
 * builds the calendar over a fixed range and points date selection, scrolling and pull-to-refresh
 * at updateListWithSelectedSesion. It also builds a fixed SesionDate and registers an auth
 * listener. Once a user is signed in, updateLayout gives that SesionDate to the calendar, jumps to
 * today and loads the list. Tapping a row opens AgrupacionActivity, and the auth listener is
 * removed in onDestroyView.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.sesion.SesionDB;
import com.rentelin.carnaval.db.sesion.SesionDBHelper;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.bandDetail.AgrupacionActivity;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendar;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendarView;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Calendar20Fragment extends Fragment implements SesionRecyclerViewAdapter.OnListClickListener {

    /**
     * Replaced as a whole on each load by the helper's result for the chosen day.
     */
    private List<SesionDB> sesionArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView calendarRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SesionRecyclerViewAdapter sesionRecyclerViewAdapter;
    TextView tvFase;
    LinearLayout llNoSesion;
    LinearLayout llInfoRecyclerView;
    LinearLayout llColores;

    FirebaseDatabase database;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    SesionDate sesionDate;

    HorizontalCalendar horizontalCalendar;

    public Calendar20Fragment() {
        // Required empty public constructor
        database = FirebaseDatabase.getInstance();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSte) {
        View rootview = inflater.inflate(R.layout.fragment_calendar_20, container, false);

        recyclerView = rootview.findViewById(R.id.list);
        calendarRecyclerView = rootview.findViewById(R.id.calendarRV);
        swipeRefreshLayout = rootview.findViewById(R.id.swipeRefreshLayout);
        tvFase = rootview.findViewById(R.id.tvFase);
        llNoSesion = rootview.findViewById(R.id.llNoSesion);
        llInfoRecyclerView = rootview.findViewById(R.id.llInfoRecyclerView);
        llColores = rootview.findViewById(R.id.llColores);

        setHasOptionsMenu(true);


        // The spinner starts here and is stopped only at the end of updateListWithSelectedSesion,
        // so it stays on until the first list load.
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads whatever day the calendar has selected at that moment, not a
                // stored day.
                updateListWithSelectedSesion(horizontalCalendar.getSelectedDate());
            }
        });

        // Calendar months are zero-based, and set(year, month, day) keeps the current time of day,
        // so both range bounds carry the clock time of creation.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2020, 0, 18);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2020, 1, 21);

        horizontalCalendar = new HorizontalCalendar.Builder(rootview, R.id.calendarView, getActivity())
                .range(startCalendar, endCalendar)
                .datesNumberOnScreen(7)
                .configure()
                    .sizeMiddleText(20)
                    .end()
                .build();

        // getColor turns the resource id into a color int before the style gets it; refresh()
        // redraws the calendar with the new style.
        horizontalCalendar.getDefaultStyle().setColorBottomText(getResources().getColor(R.color.colorPrimary));
        horizontalCalendar.refresh();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar dateSelected, int pos) {
                updateListWithSelectedSesion(dateSelected);

            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
                // Scrolling reloads the list for the date under the centered item, so the list
                // follows the calendar while it moves.
                int position = calendarView.getPositionOfCenterItem();
                updateListWithSelectedSesion(horizontalCalendar.getDateAt(position));

            }

            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                // Returning true consumes the long click with no other action.
                return true;
            }
        });

        // Fixed phase bounds in epoch milliseconds handed to the calendar by updateLayout, which
        // checks only getPi() against zero.
        sesionDate = new SesionDate(1579374000000L,
                1579460400000L,
                1581102000000L,
                1581188400000L,
                1579546800000L,
                1581015600000L,
                1581274800000L,
                1581793200000L,
                1581879600000L,
                1582138800000L,
                1582311600000L);

        // FIREBASE
        mAuth = FirebaseAuth.getInstance();
        // initAuthUser only builds the listener, so it must run before addAuthStateListener below;
        // otherwise a null listener would be registered.
        initAuthUser();

        // Registered here and removed with the view. The listener acts only once a user is signed in.
        mAuth.addAuthStateListener(mAuthListener);

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    /**
     * Loads the layout only while a user is signed in, including the call Firebase makes when the
     * listener is first registered; signing out changes nothing.
     */
    private void initAuthUser() {
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser() != null) {
                    // User is signed in
                    updateLayout(sesionDate);
                }

            }
        };
    }

    /**
     * A zero getPi() means there are no session dates: the list is hidden and the no-session panel
     * is shown. Otherwise the calendar gets the dates, jumps to today and the list loads for the
     * selected date. llColores is hidden in both cases.
     */
    public void updateLayout(SesionDate mSesionDate) {
        llColores.setVisibility(View.GONE);
        if (mSesionDate.getPi() == 0L) {
            llInfoRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            llNoSesion.setVisibility(View.VISIBLE);
        } else {
            horizontalCalendar.setSesionDate(mSesionDate);
            horizontalCalendar.goToday(true);
            llInfoRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            llNoSesion.setVisibility(View.GONE);
            updateListWithSelectedSesion(horizontalCalendar.getSelectedDate());
        }

    }

    /**
     * Turns the day into the helper's string key with AppUtilities.getStringFromCalendar and reads
     * that day's sessions. An empty result shows the no-session panel in place of the list.
     * Otherwise it builds a fresh adapter with this fragment as click listener. The spinner is
     * stopped in both cases.
     */
    public void updateListWithSelectedSesion(Calendar day){
        Context context = recyclerView.getContext();
        sesionArrayList = SesionDBHelper.getSesionListByDay(getActivity(), AppUtilities.getStringFromCalendar(day));

        // A new layout manager is attached on every load, together with the new adapter below.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (sesionArrayList.size() == 0) {
            llNoSesion.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            llNoSesion.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            sesionRecyclerViewAdapter = new SesionRecyclerViewAdapter(getActivity(), sesionArrayList);
            sesionRecyclerViewAdapter.registerListClickListener(this);
            recyclerView.setAdapter(sesionRecyclerViewAdapter);
        }
        swipeRefreshLayout.setRefreshing(false);


    }


    @Override
    public void onListClickListener(SesionRecyclerViewAdapter.ViewHolder holder, String id) {
        // Opens the group detail screen and passes the clicked row's id under the "id" extra.
        Intent intent = new Intent(getActivity(), AgrupacionActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }
}
