/*
 * Builds a list with one entry per contest day from phase bounds read from Firebase Realtime
 * Database, then shows the groups for the day picked on a horizontal calendar. After sign-in,
 * getSesiones listens on "sesionDate20", and each value goes through updateLayout into
 * setSesionArrayList, which rebuilds the day list and selects a date. Selecting or flinging the
 * calendar sets indexSesion from the position and calls showSesion. showSesion either fetches that
 * day's groups from "sesionList/<fase>/<id>" or redraws from the groups already cached on the
 * Sesion. indexSesion is shared state read by the refresh, auth and fetch callbacks.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.sesion.SesionDB;
import com.rentelin.carnaval.model.Agrupacion;
import com.rentelin.carnaval.model.Sesion;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendar;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendarView;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarListener;
import com.rentelin.carnaval.UtilsUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CalendarFragment extends Fragment implements SesionRecyclerViewAdapter.OnListClickListener {

    /**
     * One Sesion per day from getPi() through the final day. Each entry caches its groups after
     * its first fetch, and list index i pairs with calendar position i + 3.
     */
    private ArrayList<Sesion> sesionArrayList = new ArrayList<>();
    private ArrayList<Agrupacion> agrupacionArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView calendarRecyclerView;
    CalendarLayoutManager calendarLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SesionRecyclerViewAdapter sesionRecyclerViewAdapter;
    TextView tvFase;
    LinearLayout llNoSesion;
    LinearLayout llInfoRecyclerView;
    LinearLayout llColores;

    FirebaseDatabase database;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    DatabaseReference sesionDateRef;
    DatabaseReference sesionListRef;
    ValueEventListener sesionDateListener;
    SesionDate sesionDate;
    /**
     * Index into sesionArrayList of the day being shown. It is set to the calendar position minus
     * 3 and read by the refresh, auth and fetch callbacks.
     */
    int indexSesion;

    HorizontalCalendar horizontalCalendar;


    private int year;


    /**
     * The references are built in the constructor so they exist before any lifecycle callback.
     * "sesionDate20" holds the phase bounds, and "sesionList" holds group lists keyed by phase and
     * then by session id.
     */
    public CalendarFragment() {
        // Required empty public constructor
        indexSesion = 0;
        database = FirebaseDatabase.getInstance();
        sesionDateRef = database.getReference("sesionDate20");
        sesionListRef = database.getReference("sesionList");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSte) {
        View rootview = inflater.inflate(R.layout.fragment_calendar, container, false);

        recyclerView = rootview.findViewById(R.id.list);
        calendarRecyclerView = rootview.findViewById(R.id.calendarRV);
        swipeRefreshLayout = rootview.findViewById(R.id.swipeRefreshLayout);
        tvFase = rootview.findViewById(R.id.tvFase);
        llNoSesion = rootview.findViewById(R.id.llNoSesion);
        llInfoRecyclerView = rootview.findViewById(R.id.llInfoRecyclerView);
        llColores = rootview.findViewById(R.id.llColores);

        setHasOptionsMenu(true);


        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh redraws the current day from its cached groups; it does not read the
                // database again.
                updateListWithSelectedSesion(sesionArrayList.get(indexSesion).getFase());
            }
        });

        // Calendar months are zero-based, and set() keeps the current time of day in both bounds.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2020, 0, 20);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2020, 1, 21);

        horizontalCalendar = new HorizontalCalendar.Builder(rootview, R.id.calendarView, getActivity())
                .range(startCalendar, endCalendar)
                .datesNumberOnScreen(7)
                .configure()
                    .sizeMiddleText(20)
                    .end()
                .build();

        horizontalCalendar.getDefaultStyle().setColorBottomText(R.color.colorPrimary);
        horizontalCalendar.refresh();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int pos) {
                Log.d("SesionesFragment", "onDateSelected");
                Log.d("SesionesFragment", "onDateSelected: " + date.getTime().toString());
                // Calendar positions are three ahead of list indexes, so position 10 gives
                // indexSesion 7, the eighth day.
                indexSesion = pos - 3;
                swipeRefreshLayout.setRefreshing(true);
                Log.d("SesionesFragment", "indexSesion: " + indexSesion);

                // The size check skips selections made before the day list has been built.
                if (sesionArrayList.size() != 0) {
                    if (sesionArrayList.get(indexSesion) != null)
                        showSesion(sesionArrayList.get(indexSesion), indexSesion);
                }
            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
                Log.d("SesionesFragment", "dx: " + dx + " - dy: " + dy);
                int position = calendarView.getPositionOfCenterItem();
                // Uses the same offset as onDateSelected. The index changes on every scroll event,
                // but loading starts only while the view is settling.
                indexSesion = position - 3;
                Log.d("SesionesFragment", "position: " + position);

                Log.d("SesionesFragment", "calendarView.getScrollState(): " + calendarView.getScrollState());

                // The isRefreshing check stops one fling from starting repeated loads while one
                // is running.
                if (calendarView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    if (sesionArrayList.size() != 0) {
                        if (sesionArrayList.get(indexSesion) != null)
                            showSesion(sesionArrayList.get(indexSesion), indexSesion);
                    }

                }
            }

            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                // Returning true consumes long clicks with no other action.
                return true;
            }
        });

        return rootview;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Obtained in onStart so the instance exists before onResume adds the listener.
        mAuth = FirebaseAuth.getInstance();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener object is created on each resume, so the previous one is removed first and
        // the one removed in onStop is the one added here.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        initAuthUser();
        mAuth.addAuthStateListener(mAuthListener);


    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The value listener on "sesionDate20" outlives the view and is dropped only when the
        // fragment itself is destroyed.
        if (sesionDateListener != null) {
            sesionDateRef.removeEventListener(sesionDateListener);
        }
    }

    /**
     * Stores the year and returns this fragment, so it can be chained where the fragment is
     * created.
     */
    public Fragment setYear(int year) {
        this.year = year;
        return this;
    }

    /**
     * For a signed-in user, an empty day list starts the read of the phase bounds. A list that is
     * already built is just redrawn for the current day, for example after a resume. Signing out
     * only logs.
     */
    public void initAuthUser() {
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    if (sesionArrayList.size() == 0) {
                        getSesiones();
                    } else {
                        updateListWithSelectedSesion(sesionArrayList.get(indexSesion).getFase());
                    }

                    Log.d("ContentValues", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("ContentValues", "onAuthStateChanged:signed_out");
                }

            }
        };

    }

    public void getSesiones() {

        // Read from the sesionDate path of the Database and listen for changes. One listener at a
        // time: the one added before is removed first, and the last one in onDestroy.
        if (sesionDateListener != null) {
            sesionDateRef.removeEventListener(sesionDateListener);
        }
        // Assigning inside the call keeps the field pointing at the registered listener, which is
        // what the removal above and onDestroy need.
        sesionDateRef.addValueEventListener(sesionDateListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                sesionDate = dataSnapshot.getValue(SesionDate.class);
                Log.i("SesionesFragment", sesionDate.toString());
                updateLayout(sesionDate);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());

                initAuthUser();
            }
        });
    }


    /**
     * A zero getPi() means there are no sessions, so only the no-session panel shows. Otherwise
     * the calendar gets the bounds, the list is shown and the day list is rebuilt. The rebuild
     * uses the sesionDate field, which matches tempSesionDate when called from getSesiones.
     */
    public void updateLayout(SesionDate tempSesionDate) {
        if (tempSesionDate.getPi() == 0) {
            llColores.setVisibility(View.GONE);
            llInfoRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            llNoSesion.setVisibility(View.VISIBLE);
        } else {
            horizontalCalendar.setSesionDate(tempSesionDate);

            llColores.setVisibility(View.GONE);
            llInfoRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            llNoSesion.setVisibility(View.GONE);
            setSesionArrayList();
        }

    }

    /**
     * Walks one day at a time from getPi() while the date is strictly before getF(). Each day is
     * placed in the preliminary, quarter-final or semi-final range, each with its own counter, and
     * the final is added after the loop. For example, if getF() is five days after getPi(), the
     * loop adds five entries and the final makes six.
     */
    public void setSesionArrayList() {
        sesionArrayList.clear();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sesionDate.getPi());
        Calendar toDay = Calendar.getInstance();
        toDay.setTimeInMillis(sesionDate.getF());

        int cont = 1;
        int contCuartos = 1;
        int contSemi = 1;
        while (calendar.compareTo(toDay) < 0) {
            // The walk starts exactly at getPi() and steps whole days, so each day keeps getPi()'s
            // clock time, and the range checks include both ends to the millisecond.
            if (calendar.getTimeInMillis() >= sesionDate.getPi() && calendar.getTimeInMillis() <= sesionDate.getPf()) {
                sesionArrayList.add(new Sesion("p" + cont, "p", calendar.getTime(), "Preliminar " + cont));
                cont++;
            } else if (calendar.getTimeInMillis() >= sesionDate.getCi() && calendar.getTimeInMillis() <= sesionDate.getCf()) {
                sesionArrayList.add(new Sesion("c" + contCuartos, "c", calendar.getTime(), "Cuartos de final " + contCuartos));
                contCuartos++;
            } else if (calendar.getTimeInMillis() >= sesionDate.getSi() && calendar.getTimeInMillis() <= sesionDate.getSf()) {
                sesionArrayList.add(new Sesion("s" + contSemi, "s", calendar.getTime(), "Semifinal " + contSemi));
                contSemi++;
            } else {
                // Days outside every phase still get a placeholder entry so list indexes stay in
                // step with calendar positions.
                sesionArrayList.add(new Sesion("0", "4", calendar.getTime(), "No hay sesión este día"));
            }
            calendar.add(Calendar.DATE, 1);
        }

        // After the loop, calendar is the first date at or past getF(), and that date becomes the
        // final.
        sesionArrayList.add(new Sesion("f", "f", calendar.getTime(), "Gran Final"));
        Calendar calendarToday = Calendar.getInstance();
        Calendar calendarFirstDate = Calendar.getInstance();
        calendarFirstDate.setTimeInMillis(sesionDate.getPi());
        // Today is selected when it lies between getPi() and getF(), inclusive. Otherwise the
        // final day is selected.
        if (calendarToday.getTimeInMillis() <= toDay.getTimeInMillis() && calendarToday.getTimeInMillis() >= calendarFirstDate.getTimeInMillis()) {
            Log.i("SesionesFragment", "setSesionArrayList: Calendar.getInstance(): " + calendarToday.getTimeInMillis());
            horizontalCalendar.selectDate(calendarToday, true);
        } else {
            horizontalCalendar.selectDate(toDay, true);
        }

    }

    public void getAgrupacionesFromActualSesion(final int _indexSesion){
        Log.d("ContentValues", "indexSesion is: " + _indexSesion);
        // Clears the day's cached groups, then subscribes to its node. Every snapshot replaces the
        // cache with the children as Agrupacion, each with its database key as id, sorted by
        // OrdenComparator.
        final Sesion sesion = sesionArrayList.get(_indexSesion);
        sesionArrayList.get(_indexSesion).getAgrupaciones().clear();
        sesionListRef.child(sesion.getFase()).child(sesion.getId()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                sesionArrayList.get(_indexSesion).getAgrupaciones().clear();
                for (DataSnapshot datasnapshot : dataSnapshot.getChildren()) {
                    Agrupacion agrupacion = datasnapshot.getValue(Agrupacion.class);
                    // The database key becomes the group id that the adapter rows carry and that
                    // clicks report.
                    agrupacion.setId(datasnapshot.getKey());
                    sesionArrayList.get(_indexSesion).getAgrupaciones().add(agrupacion);
                    Log.d("ContentValues", "SesionesFragment Value is: " + agrupacion.toString());
                }
                Collections.sort(sesionArrayList.get(_indexSesion).getAgrupaciones(), Agrupacion.OrdenComparator);
                // Only the day still shown is redrawn; another day redraws when it is shown again.
                if (_indexSesion == indexSesion) {
                    updateListWithSelectedSesion(sesion.getFase());
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
                // Only the spinner stops; the cache stays empty, so the next showSesion for this
                // day tries the read again.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * The groups always come from sesionArrayList[indexSesion]; fase only sets the phase code on
     * each row. An empty cache shows the no-session panel in place of the list.
     */
    public void updateListWithSelectedSesion(String fase) {
        Log.d("SesionesFragment", "updateListWithSelectedSesion");
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Log.d("SesionesFragment", agrupacionArrayList.toString());
        if (sesionArrayList.get(indexSesion).getAgrupaciones().size() == 0) {
            llNoSesion.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            llNoSesion.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            Log.d("SesionesFragment", "updateListWithSelectedSesion: sesionArrayList.get(indexSesion).getAgrupaciones(): " + sesionArrayList.get(indexSesion).getAgrupaciones().size());
            // The adapter shows SesionDB rows, so each group becomes one with its running order
            // and the phase code the adapter uses ("p" 0, "c" 1, "s" 2, "f" 3).
            List<SesionDB> rows = new ArrayList<>();
            for (Agrupacion agrupacion : sesionArrayList.get(indexSesion).getAgrupaciones()) {
                // indexOf gives the phase code, so "s" gives 2; a phase string not in "pcsf", such
                // as a placeholder day's "4", gives -1.
                rows.add(new SesionDB(null, agrupacion.getId(), null, "", "pcsf".indexOf(fase), agrupacion.getO(), 0, 0));
            }
            sesionRecyclerViewAdapter = new SesionRecyclerViewAdapter(context, rows);
            sesionRecyclerViewAdapter.registerListClickListener(this);
            recyclerView.setAdapter(sesionRecyclerViewAdapter);
        }
        swipeRefreshLayout.setRefreshing(false);


    }


    @Override
    public void onListClickListener(SesionRecyclerViewAdapter.ViewHolder holder, String sesion) {
    }

    /**
     * Sets the heading to the day's name. With no groups cached, it fetches them, and the list
     * redraws when data arrives if the day is still shown; otherwise it redraws at once. A day
     * that really has no groups is fetched again each time it is shown.
     */
    public void showSesion(Sesion sesion, int indexSesion) {
        Log.d("ContentValues", "showSesion");
        tvFase.setText(sesion.getNombre());
        if (sesion.getAgrupaciones().size() == 0) {
            getAgrupacionesFromActualSesion(indexSesion);
        } else {
            updateListWithSelectedSesion(sesion.getFase());
        }

    }

    /**
     * Centers the calendar's items to the position passed as parameter
     * @param position position where to center the calendar's items
     */
    public void centerCalendarToPosition(int position) {

        // Checks if position is correct
        if (position != -1) {

            // The target comes from UtilsUI with an offset of 3, and the scroll runs only when the
            // target differs from the requested position.
            int locationToScroll = UtilsUI.calculateRelativeCenterPosition(position, getPositionOfCenterItem(),
                    3);

            if (locationToScroll != position) {
                calendarRecyclerView.smoothScrollToPosition(locationToScroll);
            }
        }
    }

    /**
     * @return index of central position calendar
     */
    public int getPositionOfCenterItem() {
        // The center is the first completely visible item plus 3. The method returns -1 when there
        // is no layout manager or no item is fully visible, and centerCalendarToPosition skips -1.
        if (calendarLayoutManager != null) {
            int firstView = calendarLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstView == -1) {
                return -1;
            } else {
                return firstView + 3;
            }

        } else {
            return -1;
        }
    }

}
