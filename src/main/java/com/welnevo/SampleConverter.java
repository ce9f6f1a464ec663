/*
 * Converts a LatencyTest.ResultEntry into a LatencyResult by deriving summary statistics from its
 * float samples and rendering the samples twice, as JSONArray text and as a three-decimal list;
 * convertBack rebuilds an entry from the stored text fields. With an empty sample list, median,
 * min, max and successRatio all come out as -1.
 */
package com.welnevo;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public final class SampleConverter implements Converter {

    @Override
    public final Object convert(Object any) {
        LatencyTest.ResultEntry result = (LatencyTest.ResultEntry) any;
        TestTarget target = result.target;
        String endpoint = target.endpoint;
        String name = target.name;
        String label = result.label;
        float average = result.average();
        CopyOnWriteArrayList<Float> samples = result.samples;
        float successRatio = -1.0f;
        // The median is truncated toward zero to three decimals: 12.34567 becomes 12345.67, then
        // 12345, then 12.345.
        float median = ((int) ((samples != null && samples.size() != 0 ? LatencyTest.percentile(samples, 50) : -1.0f) * 1000.0f)) / 1000.0f;
        float min;
        // Min skips negative samples; if all are negative it stays Float.MAX_VALUE, which
        // Math.round maps to Integer.MAX_VALUE.
        if (samples != null && samples.size() != 0) {
            min = Float.MAX_VALUE;
            for (Float sample : samples) {
                float value = sample;
                if (value >= 0.0f && value < min) {
                    min = value;
                }
            }
        } else {
            min = -1.0f;
        }
        int roundedMin = Math.round(min);
        int roundedMax = Math.round(samples != null && samples.size() != 0 ? Collections.max(samples).floatValue() : -1.0f);
        int size = samples.size();
        JSONArray samplesArray = new JSONArray();
        for (Float sample : samples) {
            samplesArray.put(Float.valueOf(sample.floatValue()));
        }
        String samplesJson = samplesArray.toString();
        String details = result.details;
        // Only strictly positive samples count as successes: [10, 0, -1, 20] gives 2 / 4 = 0.5.
        if (samples != null && !samples.isEmpty()) {
            float positiveCount = 0.0f;
            for (Float sample : samples) {
                if (sample > 0.0f) {
                    positiveCount += 1.0f;
                }
            }
            successRatio = positiveCount / ((float) samples.size());
        }
        // DecimalFormat uses the default locale, so a comma separator is turned into a dot below,
        // e.g. "12,500" becomes "12.500".
        Format decimalFormat = new DecimalFormat("0.000");
        Charset charset = TextEncoding.charset;
        StringBuilder sb = new StringBuilder();
        int sampleCount = samples.size();
        for (int index = 0; index < sampleCount; index++) {
            Float sample = samples.get(index);
            String formatted = String.valueOf(sample);
            try {
                formatted = decimalFormat.format(sample);
            } catch (IllegalArgumentException ignored) {
            }
            sb.append(formatted.replaceAll(",", "."));
            if (index < sampleCount - 1) {
                sb.append(", ");
            }
        }
        // Spaces are stripped after joining, so samples 1.5 and 2 end as "[1.500,2.000]".
        String formattedSamples = "[" + sb.toString().replaceAll(" ", "") + "]";
        return new LatencyResult(endpoint, name, label, average, median, roundedMin, roundedMax, size, formattedSamples, details, successRatio, samplesJson);
    }

    /**
     * Only endpoint, name, label, details and samplesJson go back; the derived statistics are not
     * passed.
     */
    @Override
    public final Object convertBack(Object any) {
        LatencyResult another = (LatencyResult) any;
        return new LatencyTest.ResultEntry(another.endpoint, another.name, another.label, another.details, another.samplesJson);
    }
}
