/*
 * Writes crash data to disk: to a fixed path when the engine is unity, otherwise to a new
 * timestamped .json file. synchronized serializes saves on one instance.
 */
package com.veltevio.sdkf.crash;

import com.veltevio.sdkf.util.FileUtils;

/**
 * A {@link SavedDataWriter} which saves data to local JSON files.
 */
class JsonFileSaver extends SavedDataWriter {

	@Override
	public synchronized void save(String data) {
		if ("unity".equals(AppConfig.gameEngine)) {
			FileUtils.writeFile(CrashFiles.unitySavedDataPath, data);
		} else {

			final String extension = ".json";

			String savedDataPath = AppConfig.savedDataDir + "/native-CrasheyeSavedData-1-" + System.currentTimeMillis() + extension;
			FileUtils.writeFile(savedDataPath, data);
		}

	}
}
