package com.welnevo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merges remote configs with defaults
 */
public final class ConfigMerger {

    public final ErrorHandler logger;
    public final DownloadConfigParser downloadParser;
    public final TaskConfigJsonConverter uploadParser;

    public ConfigMerger(ErrorHandler logger, DownloadConfigParser downloadParser, TaskConfigJsonConverter uploadParser) {
        this.logger = logger;
        this.downloadParser = downloadParser;
        this.uploadParser = uploadParser;
    }

    /**
     * Merge remote configs with defaults
     *
     * LOGIC:
     * - If remote config is null, return defaults
     * - For each config type (download, upload):
     *   1. Try to parse from remote JSON
     *   2. If parsing fails or empty, use defaults
     *   3. Otherwise, use parsed remote config
     *
     * @param remote JSONObject or null
     * @param defaults NetworkState
     * @return Merged NetworkState
     */
    public NetworkState mergeConfigs(JSONObject remote, NetworkState defaults) {
        if (remote == null) return defaults;

        final String downloadConfigurations = "download_configurations";

        ArrayList defaultDownloadList = defaults.downloadConfigurations;
        ArrayList downloadList = defaultDownloadList;

        try {
            // getJSONArray throws when the key is missing or is not an array. That exception is
            // caught, so this type keeps its defaults.
            JSONArray jsonArray = remote.getJSONArray(downloadConfigurations);
            ArrayList parsedDownloadList = jsonArray != null && jsonArray.length() != 0
                    ? downloadParser.toList(jsonArray) :
                    downloadList;

            // An empty parse result is filled with the defaults, so a usable-looking but empty
            // remote array still yields the defaults.
            if (parsedDownloadList.isEmpty()) {
                parsedDownloadList.addAll(defaultDownloadList);
            }
            downloadList = parsedDownloadList;
        } catch (Exception ignored) {
        }

        final String uploadConfigurations = "upload_configurations";

        ArrayList defaultUploadList = defaults.uploadConfigurations;
        ArrayList uploadList = defaultUploadList;

        // Upload is merged independently, so a failure above does not affect this list.
        try {
            JSONArray jsonArray = remote.getJSONArray(uploadConfigurations);
            ArrayList parsedUploadList = jsonArray != null && jsonArray.length() != 0
                    ? uploadParser.toList(jsonArray) :
                    uploadList;

            if (parsedUploadList.isEmpty()) {
                parsedUploadList.addAll(defaultUploadList);
            }
            uploadList = parsedUploadList;
        } catch (Exception ignored) {
        }

        // Either list may be the same object as the one held in defaults.
        return new NetworkState(
                downloadList,
                uploadList
        );
    }

}
