package com.rentelin.carnaval.db.band;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class BandDBHelper {


    /**
     * Replaces every year-0 row in one transaction with the given list. Every band is stored with
     * fav set to false, so favourites marked earlier for this year are lost.
     */
    public static void setBand20List(Context context, List<Band> bandList) {

        BandDBHelper.removeDataTableByYear(context, 0);


        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<BandDB> results = realm.where(BandDB.class).equalTo("year", 0).findAll();
        //borramos los datos del anio en cuestion en la bd
        results.clear();


        for (Band band : bandList) {

            BandDB bandDB = realm.createObject(BandDB.class);
            bandDB.setId(band.getId());
            bandDB.setAutor(band.getA());
            bandDB.setNombre(band.getN());
            bandDB.setFase(band.getF());

            // An empty session string is stored as 0. Any other value must parse as an int or
            // Integer.valueOf throws, and a null string throws as well.
            if (band.getS().equals("")) {
                bandDB.setSesion(0);
            } else {
                bandDB.setSesion(Integer.valueOf(band.getS()));
            }

            bandDB.setTimeMillisProxSesion(band.getT());
            bandDB.setMusica(band.getMu());
            bandDB.setDirector(band.getD());
            bandDB.setLocalidad(band.getL());
            bandDB.setPasado(band.getP());
            bandDB.setCuriosidad(band.getC());
            bandDB.setModalidad(band.getMo());
            bandDB.setVideoPreliminar(band.getvP());
            bandDB.setVideoCuartos(band.getvC());
            bandDB.setVideoSemifinal(band.getvS());
            bandDB.setVideoFinal(band.getvF());
            bandDB.setYear(0);
            bandDB.setFav(false);
        }
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Same as setBand20List but for year 1. Keep the two field mappings in step.
     */
    public static void setBand19List(Context context, List<Band> bandList) {

        BandDBHelper.removeDataTableByYear(context, 1);


        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<BandDB> results = realm.where(BandDB.class).equalTo("year", 1).findAll();
        //borramos los datos del anio en cuestion en la bd
        results.clear();


        for (Band band : bandList) {

            BandDB bandDB = realm.createObject(BandDB.class);
            bandDB.setId(band.getId());
            bandDB.setAutor(band.getA());
            bandDB.setNombre(band.getN());
            bandDB.setFase(band.getF());

            if (band.getS().equals("")) {
                bandDB.setSesion(0);
            } else {
                bandDB.setSesion(Integer.valueOf(band.getS()));
            }

            bandDB.setTimeMillisProxSesion(band.getT());
            bandDB.setMusica(band.getMu());
            bandDB.setDirector(band.getD());
            bandDB.setLocalidad(band.getL());
            bandDB.setPasado(band.getP());
            bandDB.setCuriosidad(band.getC());
            bandDB.setModalidad(band.getMo());
            bandDB.setVideoPreliminar(band.getvP());
            bandDB.setVideoCuartos(band.getvC());
            bandDB.setVideoSemifinal(band.getvS());
            bandDB.setVideoFinal(band.getvF());
            bandDB.setYear(1);
            bandDB.setFav(false);
        }
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Remove all rows table.
     * @param context
     */
    public static void removeDataTable(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes the rows of every year, not just one.
        realm.clear(BandDB.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Elimina los datos por año en la base de datos
     * @param context
     * @param i el año en la base de datos
     */
    public static void removeDataTableByYear(Context context, int i) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<BandDB> results = realm.where(BandDB.class).equalTo("year", i).findAll();
        //borramos los datos del anio en cuestion en la bd
        results.clear();
        realm.commitTransaction();
        realm.close();

    }

    public static List<BandDB> getBandList(Context context) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();


        RealmResults<BandDB> bandDBRealmResults = realm.where(BandDB.class).findAll();

        // Copied out: the results of a closed Realm can no longer be read.
        List<BandDB> bandDBList = realm.copyFromRealm(bandDBRealmResults);

        realm.commitTransaction();
        realm.close();



        return bandDBList;

    }

    public static List<BandDB> getFavBandList(Context context) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();


        RealmResults<BandDB> bandDBRealmResults = realm.where(BandDB.class).equalTo("fav", true).findAll();

        // Copied out: the results of a closed Realm can no longer be read.
        List<BandDB> bandDBList = realm.copyFromRealm(bandDBRealmResults);

        realm.commitTransaction();
        realm.close();



        return bandDBList;

    }


    /**
     * The id must exist. Otherwise findFirst yields null and setFav throws inside the open
     * transaction.
     */
    public static void setFavBand(Context context, String id, boolean fav) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        BandDB bandDB = realm.where(BandDB.class).equalTo("id", id).findFirst();
        bandDB.setFav(fav);

        realm.commitTransaction();
        realm.close();

    }


    public static List<BandDB> getBandListByYear(Context context, int thisyear) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<BandDB> bandDBRealmResults = realm.where(BandDB.class).equalTo("year", thisyear).findAll();

        // Copied out: the results of a closed Realm can no longer be read.
        List<BandDB> bandDBList = realm.copyFromRealm(bandDBRealmResults);

        realm.commitTransaction();
        realm.close();


        return bandDBList;
    }



    /**
     * Metodo para obtener todos los datos de una modalidad y año en particular, le aplica un orden
     * @param context
     * @param thisyear   0 año 2020  1 año 2019
     * @param modalidad  modalidad tal como se guarda en la bd
     * @return
     */
    public static RealmResults<BandDB> getBandListByYearAndModalidad(Context context, int thisyear, String modalidad) {

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<BandDB> query = realm.where(BandDB.class).equalTo("year", thisyear).equalTo("modalidad", modalidad);


        RealmResults<BandDB> bandDBRealmResults = query.findAll();


        //ordenamos la lista por nombre
        bandDBRealmResults.sort("nombre", Sort.ASCENDING);
        //ordenamos la lista por sesion
        bandDBRealmResults.sort("sesion", Sort.ASCENDING);
        //ordenamos la lista por fase
        bandDBRealmResults.sort("fase", Sort.DESCENDING);

        return bandDBRealmResults;

    }

    /**
     * Obtiene la banda de la DB desde el ID
     * @param context
     * @param id
     * @return
     */
    public static BandDB getBandFromID(Context context, String id) {

        Realm realm = Realm.getDefaultInstance();

        // Returns null when no band has this id.
        BandDB bandDB = realm.where(BandDB.class).equalTo("id", id).findFirst();

        return bandDB;

    }



}
