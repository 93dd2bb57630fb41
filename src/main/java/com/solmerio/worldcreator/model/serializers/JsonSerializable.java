/*
 * Implementing types receive a GsonBuilder through applySerializers and may configure it.
 */
package com.solmerio.worldcreator.model.serializers;

import com.google.gson.GsonBuilder;

public interface JsonSerializable {

	public void applySerializers(GsonBuilder builder);
}
