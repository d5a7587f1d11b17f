/*
 * Holds one driver's hours-of-service settings as an ObjectBox entity and turns them into the
 * limits and labels the rest of the app reads. The four enum fields are stored through converters.
 * Cargo type is stored as its type string, duty cycle as a "name;hours;days" string, rest break as
 * its duration number, and restart through RestartConverter. Each nested enum builds a lookup
 * table once when it loads, so reading a stored value back is a single lookup that logs an error
 * and returns null on an unknown value. The counter-interval getters dereference or switch on
 * their field and so need it set. The driving, on-duty and cycle text getters fall back to a
 * default when it is null.
 */
package com.selredex.models.driver;

import android.annotation.SuppressLint;
import android.support.v4.util.SparseArrayCompat;

import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.utils.converters.RestartConverter;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;
import java.util.Locale;

import timber.log.Timber;

@Entity
public class DriverSettings implements Serializable {

    /**
     * Labels returned by the violation-text getters; each matches the hour or minute figure behind
     * its interval, e.g. "11h" beside 11 * 60.
     */
    private static final String HOUR_TEN = "10h";
    private static final String HOUR_ELVEN = "11h";
    private static final String HOUR_FOURTEEN = "14h";
    private static final String HOUR_FIFTEEN = "15h";
    private static final String MINUTE_THIRTY = "30m";

    /**
     * ObjectBox treats 0 as not yet stored; the cursor writes the assigned id back here on put,
     * and the id getter reads it directly because it is package-private.
     */
    @Id
    long id;
    /**
     * Boxed so it can be null; when null the cursor leaves the property out rather than storing 0.
     */
    private Integer cycleRestart;
    @Convert(converter = CargoTypeConverter.class, dbType = String.class)
    private CargoType cargoType;
    /**
     * Stored as the "name;hours;days" string from DutyCycle.getValue and read back with
     * DutyCycle.parse.
     */
    @Convert(converter = DutyCycleConverter.class, dbType = String.class)
    private DutyCycle dutyCycle;
    /**
     * Stored as the break's duration number, 30 or 0, and read back through RestBreak.parse.
     */
    @Convert(converter = RestBreakConverter.class, dbType = int.class)
    private RestBreak restBreak;
    @Convert(converter = RestartConverter.class, dbType = int.class)
    private Restart restart;

    public DriverSettings() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CargoType getCargoType() {
        return cargoType;
    }

    public void setCargoType(CargoType cargoType) {
        this.cargoType = cargoType;
    }

    public Integer getCycleRestart() {
        return cycleRestart;
    }

    public void setCycleRestart(Integer cycleRestart) {
        this.cycleRestart = cycleRestart;
    }

    public DutyCycle getDutyCycle() {
        return dutyCycle;
    }

    public void setDutyCycle(DutyCycle dutyCycle) {
        this.dutyCycle = dutyCycle;
    }

    public RestBreak getRestBreak() {
        return restBreak;
    }

    public void setRestBreak(RestBreak restBreak) {
        this.restBreak = restBreak;
    }

    public Restart getRestart() {
        return restart;
    }

    public void setRestart(Restart restart) {
        this.restart = restart;
    }

    /**
     * For USA_70_8 with PROPERTY this gives "USA Property Carrier: 70 hr / 8 day Cycle". Both
     * dutyCycle and cargoType must be set, or the field access throws NullPointerException.
     */
    public String getDutyCycleFormatted() {
        return dutyCycle.dutyName + " " + cargoType.getType() + " Carrier: " + dutyCycle.cycleHourInterval + " hr / " + dutyCycle.cycleDayInterval + " day Cycle";
    }

    /**
     * Shorter form of the label above, e.g. "Texas Passenger", with the same non-null requirement.
     */
    public String getCarrierTypeFormatted() {
        return dutyCycle.dutyName + " " + cargoType.getType();
    }

    /**
     * True for M30, and also true when restBreak is null, because null differs from NONE.
     */
    public boolean isBreakShouldShown() {
        return restBreak != RestBreak.NONE;
    }

    /**
     * Returns the raw duration, 30 for M30 and 0 for NONE, rather than an hours-times-60 value; a
     * null restBreak throws.
     */
    public int getBreakCounterResetInterval() {
        return restBreak.getDuration();
    }

    /**
     * Every listed case and the fall-through return 480 (8 * 60), so cargo type does not change
     * the result, but switching on a null cargoType still throws NullPointerException.
     */
    public int getBreakCounterMainInterval() {
        switch (cargoType) {
            case PROPERTY:
            case PASSENGER:
            case IOL_GAS:
                return 8 * 60;
        }
        return 8 * 60;
    }

    /**
     * Constant "30m", independent of which rest break is set.
     */
    public String getBreakerViolationText() {
        return MINUTE_THIRTY;
    }

    /**
     * All branches, default included, return 600 (10 * 60); a null cargoType throws before any
     * branch is chosen.
     */
    public int getDrivingCounterResetInterval() {
        switch (cargoType) {
            case PASSENGER:
            case PROPERTY:
            case IOL_GAS:
            default:
                return 10 * 60;
        }
    }

    /**
     * default is grouped with PROPERTY and IOL_GAS, so only PASSENGER gets 600 and every other
     * value gets 660 (11 * 60).
     */
    public int getDrivingCounterMainInterval() {
        switch (cargoType) {
            default:
            case PROPERTY:
            case IOL_GAS:
                return 11 * 60;
            case PASSENGER:
                return 10 * 60;
        }
    }

    /**
     * Text form of getDrivingCounterMainInterval: "10h" for PASSENGER, otherwise "11h". The null
     * check returns "11h" where the switch would throw.
     */
    public String getDrivingViolationText() {
        if (cargoType == null) return HOUR_ELVEN;
        switch (cargoType) {
            default:
            case PROPERTY:
            case IOL_GAS:
                return HOUR_ELVEN;
            case PASSENGER:
                return HOUR_TEN;
        }
    }

    /**
     * The cases have no bodies, so control always reaches the return of 600; the switch's only
     * effect is a NullPointerException on a null cargoType.
     */
    public int getOnDutyCounterResetInterval() {
        switch (cargoType) {
            case PASSENGER:
            case PROPERTY:
            case IOL_GAS:
        }
        return 10 * 60;
    }

    /**
     * PASSENGER gets 900 (15 * 60); PROPERTY, IOL_GAS and default get 840 (14 * 60).
     */
    public int getOnDutyCounterMainInterval() {
        switch (cargoType) {
            default:
            case PROPERTY:
            case IOL_GAS:
                return 14 * 60;
            case PASSENGER:
                return 15 * 60;
        }
    }

    /**
     * Returns "15h" for PASSENGER and "14h" otherwise, including for a null cargoType.
     */
    public String getOnDutyViolationText() {
        if (cargoType == null) return HOUR_FOURTEEN;
        switch (cargoType) {
            default:
            case PROPERTY:
            case IOL_GAS:
                return HOUR_FOURTEEN;
            case PASSENGER:
                return HOUR_FIFTEEN;
        }
    }

    /**
     * Restart hours times 60; needs a non-null restart.
     */
    public int getCycleCounterResetInterval() {
        return restart.getRestartHour() * 60;
    }

    /**
     * USA_70_8 gives 4200 (70 * 60); CANADA_SOUTH_OIL_GAS carries 0 hours and gives 0.
     */
    public int getCycleCounterMainInterval() {
        return dutyCycle.cycleHourInterval * 60;
    }

    @SuppressLint("DefaultLocale")
    public String getCycleViolationText() {
        // Locale.US keeps the digits ASCII whatever the device locale, e.g. "80h" for
        // CALIFORNIA_80_8; with no duty cycle set the text is "60h".
        return dutyCycle != null ? String.format(Locale.US, "%dh", dutyCycle.getCycleHourInterval()) : "60h";
    }

    public enum CargoType {
        @SerializedName("Property")
        PROPERTY("Property"),

        @SerializedName("Passenger")
        PASSENGER("Passenger"),

        @SerializedName("OilGas")
        IOL_GAS("OilGas");

        /**
         * Declared after the constants, so mapAll runs once they exist and values() is complete;
         * keys are the hashCode of each type string.
         */
        private static final SparseArrayCompat<DriverSettings.CargoType> ALL = mapAll();

        private final String type;

        CargoType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Looks the string up by its hashCode. An unknown string logs an error and returns null,
         * and a null string throws NullPointerException.
         */
        public static CargoType parse(String type) {
            CargoType toReturn = ALL.get(type.hashCode());
            if (toReturn == null) {
                Timber.e("Unknown CargoType value: %s", type);
            }
            return toReturn;
        }

        private static SparseArrayCompat<DriverSettings.CargoType> mapAll() {
            DriverSettings.CargoType[] values = DriverSettings.CargoType.values();
            SparseArrayCompat<DriverSettings.CargoType> toReturn = new SparseArrayCompat<>(values.length);

            for (CargoType value : values) {
                toReturn.put(value.getType().hashCode(), value);
            }

            return toReturn;
        }
    }

    /**
     * Reading delegates to CargoType.parse, so an unknown stored string becomes a null field.
     */
    public static final class CargoTypeConverter implements PropertyConverter<CargoType, String> {
        @Override
        public CargoType convertToEntityProperty(String s) {
            return CargoType.parse(s);
        }

        @Override
        public String convertToDatabaseValue(CargoType eventType) {
            // Dereferences its argument; the cursor calls it only for a non-null cargo type.
            return eventType.type;
        }
    }

    /**
     * Round-trips a duty cycle through getValue and parse, e.g. USA_60_7 to "USA;60;7" and back.
     */
    public static final class DutyCycleConverter implements PropertyConverter<DutyCycle, String> {
        @Override
        public DutyCycle convertToEntityProperty(String s) {
            return DutyCycle.parse(s);
        }

        @Override
        public String convertToDatabaseValue(DutyCycle dutyCycle) {
            return dutyCycle.getValue();
        }
    }

    /**
     * Stores M30 as 30 and NONE as 0; any other stored number reads back as null.
     */
    public static final class RestBreakConverter implements PropertyConverter<RestBreak, Integer> {
        @Override
        public RestBreak convertToEntityProperty(Integer s) {
            return RestBreak.parse(s);
        }

        @Override
        public Integer convertToDatabaseValue(RestBreak restBreak) {
            return restBreak.getDuration();
        }
    }

    public enum RestBreak {
        @SerializedName("M30")
        M30(30),

        @SerializedName("None")
        NONE(0);

        private static final SparseArrayCompat<RestBreak> ALL = mapAll();

        private final int duration;

        RestBreak(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Matches by duration; any value other than 30 or 0 logs an error and returns null.
         */
        public static RestBreak parse(int duration) {
            RestBreak toReturn = ALL.get(duration);
            if (toReturn == null) {
                Timber.e("Unknown RestartHour value: %s", duration);
            }
            return toReturn;
        }

        private static SparseArrayCompat<RestBreak> mapAll() {
            RestBreak[] values = RestBreak.values();
            SparseArrayCompat<RestBreak> toReturn = new SparseArrayCompat<>(values.length);

            for (RestBreak value : values) {
                toReturn.put(value.getDuration(), value);
            }

            return toReturn;
        }
    }

    public enum DutyCycle {
        @SerializedName("USA_70_8") USA_70_8("USA", 70, 8),
        @SerializedName("USA_60_7") USA_60_7("USA", 60, 7),
        @SerializedName("California_80_8") CALIFORNIA_80_8("California", 80, 8),
        @SerializedName("Texas_70_7") TEXAS_70_7("Texas", 70, 7),
        @SerializedName("Alaska_70_7") ALASKA_70_7("Alaska", 70, 7),
        @SerializedName("Alaska_80_8") ALASKA_80_8("Alaska", 80, 8),
        @SerializedName("CanadaSouth_70_7") CANADA_SOUTH_70_7("CanadaSouth", 70, 7),
        @SerializedName("CanadaSouth_120_14") CANADA_SOUTH_120_14("CanadaSouth", 120, 14),
        @SerializedName("CanadaSouthOilGas") CANADA_SOUTH_OIL_GAS("CanadaSouthOilGas", 0, 0),
        @SerializedName("CanadaNorthCycle1_70_7") CANADA_NORTH_CYCLE1_70_7("CanadaNorthCycle1", 70, 7),
        @SerializedName("CanadaNorthCycle2_120_14") CANADA_NORTH_CYCLE2_120_14("CanadaNorthCycle2", 120, 14);

        /**
         * Separator for getValue and parse(String); a name containing it would split into extra
         * parts.
         */
        private static final String DELIMITER = ";";
        private static final SparseArrayCompat<DriverSettings.DutyCycle> ALL = mapAll();

        private final String dutyName;
        private final int cycleHourInterval;
        private final int cycleDayInterval;

        DutyCycle(String dutyName, int cycleHourInterval, int cycleDayInterval) {
            this.dutyName = dutyName;
            this.cycleHourInterval = cycleHourInterval;
            this.cycleDayInterval = cycleDayInterval;
        }

        public String getDutyName() {
            return dutyName;
        }

        public int getCycleHourInterval() {
            return cycleHourInterval;
        }

        public int getCycleDayInterval() {
            return cycleDayInterval;
        }

        /**
         * CANADA_NORTH_CYCLE2_120_14 gives "CanadaNorthCycle2;120;14".
         */
        public String getValue() {
            return dutyName + DELIMITER + cycleHourInterval + DELIMITER + cycleDayInterval;
        }

        /**
         * Inverse of getValue: "USA;70;8" splits into three parts and resolves to USA_70_8. Fewer
         * than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
         * NumberFormatException.
         */
        public static DutyCycle parse(String type) {
            String[] arr = type.split(DELIMITER);
            return parse(arr[0], Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
        }

        /**
         * Resolves through the numeric key from buildKey rather than by comparing fields; an
         * unmatched triple logs an error and returns null.
         */
        public static DutyCycle parse(String dutyName, int cycleHourInterval, int cycleDayInterval) {
            DutyCycle toReturn = ALL.get(buildKey(dutyName, cycleHourInterval, cycleDayInterval));
            if (toReturn == null) {
                Timber.e("Unknown DutyCycle value: " + dutyName + ' ' + cycleHourInterval + ' ' + cycleDayInterval);
            }
            return toReturn;
        }

        private static SparseArrayCompat<DriverSettings.DutyCycle> mapAll() {
            DriverSettings.DutyCycle[] values = DriverSettings.DutyCycle.values();
            SparseArrayCompat<DriverSettings.DutyCycle> toReturn = new SparseArrayCompat<>(values.length);

            for (DutyCycle value : values) {
                toReturn.put(buildKey(value.dutyName, value.cycleHourInterval, value.cycleDayInterval), value);
            }

            return toReturn;
        }

        /**
         * Name hash times 1000, plus hours, plus days, in int arithmetic that wraps on overflow.
         * "USA".hashCode() is 84323, so USA_70_8 keys to 84323078 and USA_60_7 to 84323067.
         */
        private static int buildKey(String dutyName, int cycleHourInterval, int cycleDayInterval) {
            return dutyName.hashCode() * 1000 + cycleHourInterval + cycleDayInterval;
        }
    }
}
