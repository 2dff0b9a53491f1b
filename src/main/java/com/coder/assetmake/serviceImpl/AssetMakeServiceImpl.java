/*
 * Implements the asset make service on AssetMakeRepository, and throws NoSuchElementException when
 * a looked-up or updated id is missing. The batch save reads the highest existing id under the
 * current year's prefix. It then numbers each non-duplicate record in turn from there, and saves
 * them all in one saveAll call. Duplicates are not saved; each one is reported as a message.
 */
package com.coder.assetmake.serviceImpl;

import com.coder.assetmake.model.AssetMake;
import com.coder.assetmake.model.SaveAssetMakeResponse;
import com.coder.assetmake.repository.AssetMakeRepository;
import com.coder.assetmake.service.AssetMakeService;

import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class AssetMakeServiceImpl implements AssetMakeService {

    @Autowired
    private final AssetMakeRepository assetMakeRepository;

    @Override
    public AssetMake getSingleAssetMake(String assetMakeId) {
        Optional<AssetMake> assetMakeOp = assetMakeRepository.findById(assetMakeId);

        if (assetMakeOp.isEmpty()) {
            throw new NoSuchElementException("Asset Make record does not exist!");
        }
        return assetMakeOp.get();
    }

    @Override
    public List<AssetMake> fetchAllAssetMake() {
        return assetMakeRepository.findAll();
    }

    @Override
    public List<AssetMake> getAllAssetMakeByCreatedBy(String createdBy) {
        return assetMakeRepository.findAllByCreatedBy(createdBy);
    }


    @Override
    public synchronized SaveAssetMakeResponse saveAllAssetMake(List<AssetMake> assetMakes) {
        String prefix = "AMK";
        // The prefix follows the server clock's year, so numbering restarts at 001 while a year's
        // prefix has no rows.
        int currentYear = Year.now().getValue();
        String idPrefix = prefix + "/" + currentYear + "/";
        List<AssetMake> saveToAssetMake = new ArrayList<>();
        List<String> duplicateMessages = new ArrayList<>();

        // Fetch the latest assetMakeId for the year from database
        List<String> existingIds = assetMakeRepository.findTopByPrefix(idPrefix, PageRequest.of(0, 1));
        // Stays 1 when no id has the prefix, when the latest id does not split into three parts,
        // or when its last part is not a number. Example: AMK/<year>/041 parses to 41, so the next
        // number is 42.
        int nextNumber = 1;

        if (!existingIds.isEmpty()) {
            String latestId = existingIds.get(0);
            String[] parts = latestId.split("/");
            if (parts.length == 3) {
                try {
                    nextNumber = Integer.parseInt(parts[2]) + 1;
                } catch (NumberFormatException e) {
                    nextNumber = 1;
                }
            }
        }

        // Process each assetMake, skipping duplicates, then save all together
        for (AssetMake d : assetMakes) {
            // The check only queries stored rows, so two equal entries within the same batch are
            // both kept.
            Optional<AssetMake> exists = assetMakeRepository.checkDuplicateRecords(d.getAssetMakeName(), d.getCreatedBy(), d.getCreatedDate());

            if (exists.isPresent()) {
                duplicateMessages.add("Asset Make already exists: " + d.getAssetMakeName());
                continue;
            }

            // Generate new assetMakeId
            String formattedNumber = String.format("%03d", nextNumber++);
            d.setAssetMakeId(idPrefix + formattedNumber);
            saveToAssetMake.add(d);
        }

        List<AssetMake> saved = assetMakeRepository.saveAll(saveToAssetMake);

        SaveAssetMakeResponse response = new SaveAssetMakeResponse();
        response.setSaveAssetMake(saved);
        response.setDublicateMessages(duplicateMessages);
        return response;
    }

    @Override
    public AssetMake update(String assetMakeId, AssetMake assetMake) {
        Optional<AssetMake> assetMakeOP = assetMakeRepository.findById(assetMakeId);

        if (assetMakeOP.isEmpty()) {
            throw new NoSuchElementException("Asset Make record does not exist!");
        }

        AssetMake assetMakedb = assetMakeOP.get();
        // Each copied field is overwritten even when the caller's value is null; the id stays that
        // of the stored record.
        assetMakedb.setAssetMakeCode(assetMake.getAssetMakeCode());
        assetMakedb.setAssetMakeName(assetMake.getAssetMakeName());
        assetMakedb.setCountryOfOrigin(assetMake.getCountryOfOrigin());
        assetMakedb.setSupportContact(assetMake.getSupportContact());
        assetMakedb.setCreatedBy(assetMake.getCreatedBy());
        assetMakedb.setCreatedDate(assetMake.getCreatedDate());
        // The server's date is always used here, whatever the caller sent.
        assetMakedb.setUpdatedDate(LocalDate.now());
        assetMakedb.setStatus(assetMake.getStatus());

        // saveAndFlush writes the change to the database straight away.
        return assetMakeRepository.saveAndFlush(assetMakedb);
    }

    @Override
    public boolean multipalDelete(List<String> assetMakeIds) {
        // Returns true once the call returns; a failure surfaces as an exception, never as false.
        assetMakeRepository.deleteAllById(assetMakeIds);
        return true;
    }


}
