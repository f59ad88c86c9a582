/*
 * Upgrades the stored Realm schema one version at a time. From version 0 it creates the SesionDB
 * table, with an Integer primary key "id" and seven more fields, then raises the working version.
 * If the version is still below the target after that, it throws IllegalStateException rather than
 * open a schema that doesn't match. equals and hashCode make every RealMDBMigration instance
 * compare equal.
 */
package com.rentelin.carnaval.db;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Locale;

/**
 * Clase realmdb migration para la versión 0L (inicial)
 */
public class RealMDBMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {

            //tabla sesion
            RealmObjectSchema sesionSchema = schema.create("SesionDB");
            sesionSchema.addField("id", Integer.class, FieldAttribute.PRIMARY_KEY);
            sesionSchema.addField("idAgr", String.class);
            sesionSchema.addField("dia", String.class);
            sesionSchema.addField("hora", String.class);
            sesionSchema.addField("fase", Integer.class);
            sesionSchema.addField("orden", Integer.class);
            sesionSchema.addField("sesion", Integer.class);
            sesionSchema.addField("cabezaSerie", Integer.class);

            // Moves to version 1 so that later steps and the final check see it, e.g. a 0→1
            // migration ends with no exception.
            oldVersion++;

        }
        if (oldVersion < newVersion) {
            throw new IllegalStateException(String.format(Locale.US, "Migration missing from v%d to v%d", oldVersion, newVersion));
        }

    }

    @Override
    public boolean equals(Object o) {
        return (o != null) && o instanceof RealMDBMigration;
    }

    @Override
    public int hashCode() {
        // Same hash for every instance, matching equals.
        return RealMDBMigration.class.hashCode();
    }


}
