/*
 * Bulk-save result pairing saved AssetMake records with dublicateMessages strings.
 */
package com.coder.assetmake.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveAssetMakeResponse {

	private List<AssetMake> saveAssetMake;
	private List<String> dublicateMessages;
}
