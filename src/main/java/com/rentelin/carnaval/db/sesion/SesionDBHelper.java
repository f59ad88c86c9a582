package com.rentelin.carnaval.db.sesion;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SesionDBHelper {

    /**
     * Metodo para guardar una lista sesiones a la DB
     *
     * @param context
     * @param sesionList
     */
    public static void setSesionList(Context context, List<Sesion> sesionList) {

        SesionDBHelper.removeDataTable(context);


        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        //limpiamos la tabla
        RealmResults<SesionDB> results = realm.where(SesionDB.class).findAll();
        //borramos todas las sesiones de la bd
        results.clear();

        for (Sesion sesion : sesionList) {

            //Create a new object
            SesionDB sesionDB = realm.createObject(SesionDB.class);

            // When no id is found the first session gets 0. After that each one gets the largest
            // id so far plus one, so the ids follow list order: three sessions get 0, 1 and 2.
            Number number = realm.where(SesionDB.class).max("id");
            sesionDB.setId(number == null ? 0 : number.intValue() + 1);
            sesionDB.setDia(sesion.getD());
            sesionDB.setHora(sesion.getH());
            sesionDB.setIdAgr(sesion.getIdAgr());
            sesionDB.setFase(sesion.getF());
            sesionDB.setOrden(sesion.getO());
            sesionDB.setSesion(sesion.getS());
            sesionDB.setCabezaSerie(sesion.getCs());

        }

        realm.commitTransaction();
        realm.close();

    }


    /**
     * Remove all rows table.
     *
     * @param context
     */
    public static void removeDataTable(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.clear(SesionDB.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Metodo para obtener todas las sesiones de la DB
     *
     * @param context
     * @return
     */
    public static List<SesionDB> getSesionList(Context context) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();


        RealmResults<SesionDB> sesionDBRealmResults = realm.where(SesionDB.class).findAll();

        // Copied out: the results of a closed Realm can no longer be read.
        List<SesionDB> sesionDBList = realm.copyFromRealm(sesionDBRealmResults);

        realm.commitTransaction();
        realm.close();


        return sesionDBList;
    }


    /**
     * Metodo para obtener todas las sesiones de un dia en particular, le aplica un orden
     *
     * @param context
     * @param dia       dia tal como se guarda en la bd
     * @return
     */
    public static List<SesionDB> getSesionListByDay(Context context, String dia) {


        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();


        RealmResults<SesionDB> sesionDBRealmResults = realm.where(SesionDB.class).equalTo("dia", dia).findAll();

        //ordenamos la lista por orden
        sesionDBRealmResults.sort("orden", Sort.ASCENDING);


        // Copied out: the results of a closed Realm can no longer be read.
        List<SesionDB> sesionDBList = realm.copyFromRealm(sesionDBRealmResults);

        realm.commitTransaction();
        realm.close();


        return sesionDBList;

    }

    /**
     * Metodo para obtener una sesion particular por su id
     *
     * @param context
     * @param id
     * @return
     */
    public static SesionDB getSesionFromID(Context context, int id) {

        Realm realm = Realm.getDefaultInstance();

        // Returns null when no session has this id.
        SesionDB sesionDB = realm.where(SesionDB.class).equalTo("id", id).findFirst();


        return sesionDB;

    }


}
