/*
 * Sends the priority-work requests of the office interface and routes each reply either to a
 * contract view found with findView or to a Callback2 passed in by the caller. Every method builds
 * its request body, hands the call and an anonymous HttpSubscriber to subscribeOn, and that
 * subscriber's onSuccess forwards to a helper that shapes the result. On failure, callback methods
 * report false with an empty string, an empty list or null, while the detail and report-insert
 * methods call a failure method on their view instead. Two list methods copy each report's
 * attachments into WorkTaskDetailBean.FileInfoBean objects stored in the report's files field.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.DutyReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ImplReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ReturnBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PriorityWorkContract;
import com.google.gson.Gson;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;


public class PriorityWorkPresenter extends MultiPresenter {

	/**
	 * Loads one priority work by id; a success goes to getPriorityWorkSuc on the PriorityWorkView,
	 * and a failure calls loadPriorityWork on that same view.
	 */
	public void getPriorityWorkDetail(String priorityWorkId) {
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.getPriorityWorkById(body().put("id", priorityWorkId).build()), new HttpSubscriber<PriorityWork>() {
			@Override
			public void onSuccess(PriorityWork o) {
				showDetail((PriorityWork)o);
			}

			@Override
			public void onFail(Throwable e) {
				findView(PriorityWorkContract.PriorityWorkView.class).loadPriorityWork();
			}

			public void showDetail(PriorityWork priorityWork){
				findView(PriorityWorkContract.PriorityWorkView.class).getPriorityWorkSuc(priorityWork);
			}
		});
	}

	/**
	 * Signs for a priority work on the duty side, sending the id with its attachments; when
	 * ContextUtils.isEmpty reports files empty, an empty list is still sent under "list".
	 */
	public void dutySignNewPriorityWork(String priorityWorkId, List<UploadFileBean> files, final Callback2<String> callback) {
		List<Map<String, Object>> maps = new ArrayList<>();
		if (!ContextUtils.isEmpty(files)) {
			for (UploadFileBean e : files) {
				// Each file becomes a map with key, displayName and fileSize, the size sent as a
				// long; these key names differ from the ossKey, fileName and size used by
				// insertReport.
				Map<String, Object> f = new HashMap<>(3);
				f.put("key", e.getKey());
				f.put("displayName", e.getName());
				f.put("fileSize", (long) e.getFileSize());
				maps.add(f);
			}
		}
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.dutySignNewPriorityWork(body().put("priorityWorkId", priorityWorkId).put("list", maps).build()), new HttpSubscriber(context, "") {
			@Override
			public void onSuccess(Object o) {
				onSignSuccess((String)o);
			}

			@Override
			public void onFail(Throwable e) {
				// The callback gets fixed messages rather than server text: false with the failure
				// message here, and true with the success message in onSignSuccess, which ignores
				// the returned string.
				callback.exec(false, "签收失败");
			}

			public void onSignSuccess(String s){
				callback.exec(true, "签收成功");
			}
		});
	}

	/**
	 * Deletes one implementation entry through the edit endpoint, with notifyType 1 and the id
	 * wrapped as the only map in deleteList; for example, id "a" is sent as deleteList [{id: a}].
	 */
	public void deletePriorityWorkImpl(String priorityWorkId, String priorityWorkImplId, final Callback2<String> callback) {
		Map<String, String> map = new HashMap<>(1);
		map.put("id", priorityWorkImplId);
		List<Map<String, String>> deleteList = new ArrayList<>(1);
		deleteList.add(map);
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.editNewPriorityWorkImpl(body().put("priorityWorkId", priorityWorkId)
						.put("notifyType", 1).put("deleteList", deleteList).build()), new HttpSubscriber() {
			@Override
			public void onSuccess(Object o) {
				handleResult((String)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, "");
			}

			public void handleResult(String data){
				callback.exec(true, data);
			}
		});
	}

	/**
	 * A failure yields false with a new empty list, so the caller gets a list, not null, in that
	 * case.
	 */
	public void listDutyUserReport(String priorityWorkId, final Callback2<List<DutyReportBean>> callback) {
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.listDutyUserNewPriorityWorkReport(body().put("priorityWorkId", priorityWorkId).build()),
				new HttpSubscriber<List<DutyReportBean>>() {
					@Override
					public void onSuccess(List<DutyReportBean> o) {
						handleReports((List<DutyReportBean>)o);
					}

					@Override
					public void onFail(Throwable e) {
						callback.exec(false, new ArrayList<DutyReportBean>(0));
					}

					public void handleReports(List<DutyReportBean> data){
						// The received beans are changed in place and the same list is then passed
						// on; a report with two reportFiles gets two FileInfoBean entries whose
						// name, key, url and size come from fileName, ossKey, ossUrl and size,
						// while a report with empty reportFiles keeps its files as they were.
						for (DutyReportBean e : data) {
							if (!ContextUtils.isEmpty(e.reportFiles)) {
								ArrayList<WorkTaskDetailBean.FileInfoBean> files =
										new ArrayList<>(e.reportFiles.size());
								for (DutyReportBean.File f : e.reportFiles) {
									WorkTaskDetailBean.FileInfoBean file =
											new WorkTaskDetailBean.FileInfoBean();
									file.setName(f.fileName);
									file.setKey(f.ossKey);
									file.setUrl(f.ossUrl);
									file.setFileSize(f.size);
									files.add(file);
								}
								e.files = files;
							}
						}
						callback.exec(true, data);
					}
				});
	}

	/**
	 * Only the list inside the paged result reaches the callback; any other PageResult fields are
	 * dropped.
	 */
	public void listImplWorkComplete(String priorityWorkId, final Callback2<List<ImplReportBean>> callback) {
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.listImplWorkComplete(body().put("priorityWorkId", priorityWorkId).build()), new HttpSubscriber<PageResult<ImplReportBean>>() {
			@Override
			public void onSuccess(PageResult<ImplReportBean> o) {
				handlePage((PageResult<ImplReportBean>)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, new ArrayList<ImplReportBean>(0));
			}

			public void handlePage(PageResult<ImplReportBean> data){
				callback.exec(true, data.getList());
			}
		});
	}

	/**
	 * The reportId argument is sent under the key priorityWorkId and returnType under reportType.
	 */
	public void listPageReturnReport(String reportId, int returnType, final Callback2<List<ReturnBean>> callback){
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.listPageReturnReport(body().put("priorityWorkId", reportId).put("reportType", returnType).build()), new HttpSubscriber<PageResult<ReturnBean>>() {
			@Override
			public void onSuccess(PageResult<ReturnBean> o) {
				handlePage((PageResult<ReturnBean>)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, new ArrayList<ReturnBean>(0));
			}

			public void handlePage(PageResult<ReturnBean> data){
				callback.exec(true, data.getList());
			}
		});
	}

	/**
	 * Sends a return with its reason; the callback receives the returned string on success and an
	 * empty string on failure.
	 */
	public void returnReport(String id, String reason, final Callback2<String> callback){
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.returnReport(body().put("id", id).put("returnReason", reason).build()), new HttpSubscriber() {
			@Override
			public void onSuccess(Object o) {
				handleResult((String)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, "");
			}

			public void handleResult(String s){
				callback.exec(true, s);
			}
		});
	}

	/**
	 * Unlike the list methods above, a failure here passes null rather than an empty list, so
	 * callers must check the flag before using the list.
	 */
	public void checkUnCompleteImpl(String factId, final Callback2<List<String>> callback){
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.checkUnCompleteImpl(body().put("priorityWorkId", factId).build()), new HttpSubscriber<List<String>>() {
			@Override
			public void onSuccess(List<String> o) {
				handleUnComplete((List<String>)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, null);
			}

			public void handleUnComplete(List<String> data){
				callback.exec(true, data);
			}
		});
	}

	/**
	 * Does the same attachment conversion as listDutyUserReport, but reads each report's list
	 * field and takes the reports from a paged result; optUserId is sent as reportUserId.
	 */
	public void listImplPriorityWorkReport(String priorityWorkId, String optUserId, final Callback2<List<DutyReportBean>> callback){
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.listImplPriorityWorkReport(body().put("priorityWorkId", priorityWorkId).put("reportUserId", optUserId).build()), new HttpSubscriber<PageResult<DutyReportBean>>() {
			@Override
			public void onSuccess(PageResult<DutyReportBean> o) {
				handlePage((PageResult<DutyReportBean>)o);
			}

			@Override
			public void onFail(Throwable e) {
				callback.exec(false, new ArrayList<DutyReportBean>(0));
			}

			public void handlePage(PageResult<DutyReportBean> data){
				for (DutyReportBean e : data.getList()) {
					if (!ContextUtils.isEmpty(e.list)) {
						ArrayList<WorkTaskDetailBean.FileInfoBean> files =
								new ArrayList<>(e.list.size());
						for (DutyReportBean.File f : e.list) {
							WorkTaskDetailBean.FileInfoBean file =
									new WorkTaskDetailBean.FileInfoBean();
							file.setName(f.fileName);
							file.setKey(f.ossKey);
							file.setUrl(f.ossUrl);
							file.setFileSize(f.size);
							files.add(file);
						}
						e.files = files;
					}
				}
				callback.exec(true, data.getList());
			}
		});
	}

	/**
	 * Unlike the other methods, the body is built by hand as a map, turned into JSON with Gson and
	 * sent with the application/json media type.
	 */
	public void insertReport(String priorityWorkId, int reportType, String content, List<UploadFileBean> resultFile,
	                  String reportTime, boolean isComplete) {
		Map<String, Object> params = new HashMap<>();
		params.put("priorityWorkId", priorityWorkId);
		params.put("reportType", reportType);
		params.put("progressInfo", content);
		params.put("reportTime", reportTime);
		// The list key is added only when there are files, so a report without attachments sends
		// no list entry at all.
		if (!ContextUtils.isEmpty(resultFile)) {
			List<Map<String, Object>> maps = new ArrayList<>();
			for (UploadFileBean e : resultFile) {
				Map<String, Object> f = new HashMap<>(3);
				f.put("ossKey", e.getKey());
				f.put("fileName", e.getName());
				f.put("size", (long) e.getFileSize());
				maps.add(f);
			}
			params.put("list", maps);
		}
		// isComplete is sent as 1 for true and 0 for false under completeStatus.
		params.put("completeStatus", isComplete ? 1 : 0);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"),
				new Gson().toJson(params));
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
		        .addNewPriorityWorkReport(body), new HttpSubscriber(context, "") {
			@Override
			public void onSuccess(Object o) {
				handleResult((String)o);
			}

			@Override
			public void onFail(Throwable e) {
				// Results go to the InsertReportView rather than a callback: insertReportFail
				// here, and insertReportSuc on success whatever string comes back.
				findView(PriorityWorkContract.InsertReportView.class).insertReportFail();
			}

			public void handleResult(String data){
				findView(PriorityWorkContract.InsertReportView.class).insertReportSuc();
			}
		});
	}
}
