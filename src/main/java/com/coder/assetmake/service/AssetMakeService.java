/*
 * Declares the asset make operations: lookup by id, listing all or by creator, a batch save that
 * returns a SaveAssetMakeResponse, update by id, and deletion of many ids at once.
 */
package com.coder.assetmake.service;

import com.coder.assetmake.model.AssetMake;
import com.coder.assetmake.model.SaveAssetMakeResponse;

import java.util.List;

public interface AssetMakeService {

    public AssetMake getSingleAssetMake (String assetMakeId);

    public List<AssetMake> fetchAllAssetMake();

    public List<AssetMake> getAllAssetMakeByCreatedBy(String createdBy);

    public SaveAssetMakeResponse saveAllAssetMake(List<AssetMake> assetMakes);

    public AssetMake update(String assetMakeId, AssetMake assetMake);

    public boolean multipalDelete(List<String> assetMakeIds);
}
