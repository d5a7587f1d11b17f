/*
 * Turns a latitude/longitude pair into a short text naming the nearest bundled city within 10 km,
 * with its distance in miles and a compass direction. The constructor starts reading and parsing a
 * JSON asset in the background and sets the initialized flag only when that finishes. Both lookup
 * methods refuse to run before then. The reactive lookup maps each city to a distance and bearing,
 * keeps those under 10 km and reduces to the nearest; the blocking variant repeats the same math
 * in a plain loop.
 */
package com.selredex.repositories;

import android.content.res.AssetManager;

import com.selredex.models.location.City;
import com.selredex.utils.RxUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class ApproximateLocation {

    /**
     * Filled by parseLocations during the background load; stays null when the asset could not be
     * read.
     */
    private ArrayList<City> cities;

    /**
     * Written from the completion callbacks of the constructor's load, so it reads false until
     * parsing has finished and stays false if parsing threw.
     */
    private boolean isInitialized = false;

    private String[] compass;

    public boolean isInitialized() {
        return isInitialized;
    }

    @Inject
    public ApproximateLocation(AssetManager assetManager) {
        // Sixteen points ordered counterclockwise from east, matching the way atan2 grows, so
        // index k names the sector centred on k*pi/8.
        compass = new String[]{
                "E", "ENE", "NE", "NNE", "N", "NNW", "NW", "WNW", "W", "WSW", "SW", "SSW", "S", "SSE", "SE", "ESE",
        };
        // Reading and parsing run on the schedulers chosen by RxUtils, so the constructor returns
        // before the cities are available.
        Completable.fromAction(() -> {
            parseLocations(loadJSONFromAsset(assetManager));
        }).compose(RxUtils.applyCompletableAsyncSchedulers()).subscribe(() -> isInitialized = true, e->isInitialized = false);
    }

    private void parseLocations(String json) {
        if (json != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<City>>(){}.getType();
            cities = gson.fromJson(json, listType);
        }
    }

    /**
     * Emits one description, completes empty when no city is closer than 10 km, or errors at once
     * if the asset is not loaded yet. Example: a city 8000 m to the north-east gives 8 km ×
     * 0.621371 ≈ 4.97, rounded to "5mi NE", followed by the city's state and location.
     */
    public Maybe<String> getApproximateLocationDescription(float myLatitude, float myLongitude) {
        if (isInitialized()) {
            return Observable.fromIterable(cities).map(getDistanceToCity(myLatitude, myLongitude)).filter(distanceAngle -> distanceAngle.distance < 10000).reduce((cityDistanceAngle, cityDistanceAngle2) -> {
                Timber.i(cityDistanceAngle.city.getLocation() + "cityDistanceAngle.distance=" + cityDistanceAngle.distance);
                // Keeps the nearer of the two, so on equal distances the earlier city in the list
                // wins; the log line shows the current best at each step.
                return cityDistanceAngle2.distance < cityDistanceAngle.distance? cityDistanceAngle2: cityDistanceAngle;
            }).map(cityDistanceAngle -> {
                String angleDescription = getAngleDescription(cityDistanceAngle.angle);
                return String.format(Locale.US, "%dmi %s %s %s", Math.round(cityDistanceAngle.distance / 1000 * 0.621371), angleDescription, cityDistanceAngle.city.getState(), cityDistanceAngle.city.getLocation());
            }).compose(RxUtils.applyMaybeAsyncSchedulers());
        } else return Maybe.error(new RuntimeException("ApproximateLocation is not initialized yet"));
    }

    /**
     * Computes the haversine great-circle distance in metres on a sphere of mean Earth radius, and
     * a flat bearing taken straight from the degree differences.
     */
    private Function<City, CityDistanceAngle> getDistanceToCity(float myLatitude, float myLongitude) {
        return (city) -> {
            double Radius = 6371000; // Sphere radius in meters
            double V = city.getLatitude() * Math.PI / 180;
            double Y = (city.getLatitude() - myLatitude) * Math.PI / 180;
            double X = (city.getLongitude() - myLongitude) * Math.PI / 180;


            double sinY = Math.sin(Y / 2);
            double cosMyLatRad = Math.cos(myLatitude * Math.PI / 180);
            double cosVRad = Math.cos(V);
            double sinX = Math.sin(X / 2);

            // a is the haversine of the central angle and c recovers that angle in radians, so
            // distance is an arc length in metres.
            double a = sinY * sinY + cosMyLatRad * cosVRad * sinX * sinX;
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distance = Radius * c;

            // atan2(dLat, dLon) measures counterclockwise from east, so 0 means the city lies due
            // east of the given point and pi/2 means due north.
            double angle = Math.atan2((city.getLatitude() - myLatitude), (city.getLongitude() - myLongitude));
            return new CityDistanceAngle(city, distance, angle);
        };
    }

    private static final class CityDistanceAngle {
        CityDistanceAngle(City city, double distance, double angle) {
            this.city = city;
            this.distance = distance;
            this.angle = angle;
        }
        private City city;
        private double distance;
        private double angle;
    }

    /**
     * Blocking counterpart of getApproximateLocationDescription with the same 10 km cutoff and
     * output format; it returns an empty string when no city qualifies and throws rather than
     * emitting an error when not initialized.
     */
    public String getApproximateLocationDescrition(float myLatitude, float myLongitude) {
        if (isInitialized()) {
            double Radius = 6371000; // Sphere radius in meters
            ArrayList<Description> descriptions = new ArrayList<>();
            for (City city : cities) {
                double V = city.getLatitude() * Math.PI / 180;
                double Y = (city.getLatitude() - myLatitude) * Math.PI / 180;
                double X = (city.getLongitude() - myLongitude) * Math.PI / 180;


                double sinY = Math.sin(Y / 2);
                double cosMyLatRad = Math.cos(myLatitude * Math.PI / 180);
                double cosVRad = Math.cos(V);
                double sinX = Math.sin(X / 2);

                double a = sinY * sinY + cosMyLatRad * cosVRad * sinX * sinX;
                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                double distance = Radius * c;

                double angle = Math.atan2((city.getLatitude() - myLatitude), (city.getLongitude() - myLongitude));
                // Rounding to whole miles happens here, before the nearest candidate is chosen.
                if (distance < 10000) {
                    String angleDescription = getAngleDescription(angle);
                    descriptions.add(new Description(Math.round(distance / 1000 * 0.621371), angleDescription, city.getState(), city.getLocation()));
                }
            }
            Description closestDescription = null;
            if (descriptions.size() > 0) {
                closestDescription = descriptions.get(0);
                for (int i = 1; i < descriptions.size(); i++) {
                    // Comparison is on rounded miles, so cities that round to the same value keep
                    // the one seen first.
                    if (descriptions.get(i).getMiles() < closestDescription.getMiles()) closestDescription = descriptions.get(i);
                }
                return String.format(Locale.US, "%dmi %s %s %s", closestDescription.getMiles(), closestDescription.getAngleDescription(), closestDescription.getState(), closestDescription.getLocation());
            } else return "";
        } else throw new RuntimeException("ApproximateLocation is not initialized yet");
    }

    /**
     * Maps an angle in -pi..pi into seventeen pi/8 sectors, each centred on a compass point,
     * starting with the sector centred on -pi (W).
     */
    private String getAngleDescription(double angle) {
        // The first sector starts pi/16 below -pi so that -pi sits at its centre; each later
        // sector is pi/8 wide.
        double startAngle = -Math.PI - Math.PI / 16;
        double angleInterval = Math.PI * 0.125;
        double finishAngle = startAngle + angleInterval;
        String angleDescription = "";
        // Neighbouring sectors share edges and the test is inclusive, so a boundary angle goes to
        // the lower sector. Example: pi/2 falls in sector 12, and (12 + 8) % 16 = 4 gives "N".
        for (int i = 0; startAngle < Math.PI; i++) {
            if (angle >= startAngle && angle <= finishAngle) {
                // The +8 offset maps sector 0, centred on -pi, to "W" and sector 8, centred on 0,
                // to "E".
                angleDescription = compass[(i + 8) % compass.length];
                break;
            } else {
                startAngle = finishAngle;
                finishAngle += angleInterval;
            }
        }
        return angleDescription;

    }

    private class Description {
        Description(long miles, String angleDescription, String state, String location) {
            this.miles = miles;
            this.angleDescription = angleDescription;
            this.state = state;
            this.location = location;
        }

        private long miles;

        private String angleDescription;

        private String state;

        private String location;

        public long getMiles() {
            return miles;
        }

        public void setMiles(long miles) {
            this.miles = miles;
        }

        public String getAngleDescription() {
            return angleDescription;
        }

        public void setAngleDescription(String angleDescription) {
            this.angleDescription = angleDescription;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes UTF-8; on an
     * IOException it prints the stack trace and returns null, which parseLocations treats as no
     * data.
     */
    private String loadJSONFromAsset(AssetManager assetManager) {
        InputStream stream;
        try {
            stream = assetManager.open("locations.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
