package app.model5;

import app.db2.Mode;

import entity.Entity;

/** A row of the elvatro SDK's {@code exported} table (AppDbSchemaDelegate), in its column order. */
public final class CachedWeather extends Entity {
    public final long timestamp;
    public final String location;
    public final long updatedAt;
    public final String summary;
    public final String icon;
    public final Long sunrise;
    public final Integer temperature;
    public final Integer humidity;
    public final String description;
    public final String units;
    public final long duration;
    public final boolean isDay;
    public final Mode payload;

    public CachedWeather(long timestamp, String location, long updatedAt, String summary, String icon, Long sunrise, Integer temperature, Integer humidity, String description, String units, long duration, boolean isDay, Mode payload) {
        this.timestamp = timestamp;
        this.location = location;
        this.updatedAt = updatedAt;
        this.summary = summary;
        this.icon = icon;
        this.sunrise = sunrise;
        this.temperature = temperature;
        this.humidity = humidity;
        this.description = description;
        this.units = units;
        this.duration = duration;
        this.isDay = isDay;
        this.payload = payload;
    }
}
