/*
 * Declares RxJava operations that build a report File from a list of road review holders and a
 * device id, send a file by two routes, and look up an upload's status by report id.
 */
package com.selredex.repositories.fmsca.report;

import com.selredex.models.FMCSAUploadResponse;
import com.selredex.ui.roadside.model.RoadReviewDataHolder;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface FmscaReportRepository {

    Single<FMCSAUploadResponse> checkEmailUploadStatus(String reportId);

    Single<String> uploadFileByEmailAsync(File file, String deviceId);

    Single<FMCSAUploadResponse> uploadFileByEmail(File fileData, String deviceId);

    Single<FMCSAUploadResponse> uploadFileToCloud(File fileData, String deviceId);

    Single<File> createFileReportAsync(List<RoadReviewDataHolder> logsHolders, String deviceId);
}
