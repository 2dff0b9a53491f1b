/*
 * Spring Data JPA repository for AssetMake entities keyed by a String id. Beyond the inherited
 * CRUD, it finds the newest id under a prefix for id generation, filters by creator, and looks up
 * a record by name, creator and created date.
 */
package com.coder.assetmake.repository;

import com.coder.assetmake.model.AssetMake;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findTopByPrefix sorts by length first and then by text, so PRE/1000 ranks above PRE/999; callers
 * pass a one-row page to get only that top id.
 */
@Repository
public interface AssetMakeRepository extends JpaRepository<AssetMake, String> {

    // for generating auto-increment id for asset makes
    @Query("SELECT d.assetMakeId FROM AssetMake d " +
            "WHERE d.assetMakeId LIKE CONCAT(:prefix, '%') " +
            "ORDER BY LENGTH(d.assetMakeId) DESC, d.assetMakeId DESC")
    List<String> findTopByPrefix(@Param("prefix") String prefix, Pageable pageable);

    // for filter asset make records based on creator
    List<AssetMake> findAllByCreatedBy(String createdBy);

    //check assets make duplicates
    @Query("""
                SELECT a FROM AssetMake a
                WHERE a.assetMakeName = :assetMakeName
                AND a.createdBy = :createdBy
                AND a.createdDate = :createdDate
            """)
    Optional<AssetMake> checkDuplicateRecords(String assetMakeName, String createdBy, LocalDate createdDate);
}
