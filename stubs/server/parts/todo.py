# Todo and calendar, priority work, duty report, poverty relief,
# warnings and the village modules. Runs inside server.py's module.

# --- todo list and month view ---

@route("GET", r"saas/msg/api/systask/system-task-user/list/app/monthly/task")
def todo_month_list(req):
    """The user's todos that start in the given year and month."""
    p = req.params
    prefix = "%s-%02d" % (p.get("year") or "", int(p.get("month") or 0))
    mine = [todo_of(req, t) for t in req.store.find("todos") if req.user["id"] in t["userIds"] and t["startTime"].startswith(prefix)]
    return ok(page_of(mine, p))


@route("POST", r"saas/msg/api/systask/system-task-user/read/task")
def todo_read(req):
    t = req.store.get("todos", req.params.get("taskId", ""))
    if not t or req.user["id"] not in t["userIds"]:
        return fail("该待办不存在")
    if req.user["id"] not in t.get("readBy", []):
        req.store.put("todos", dict(t, readBy=t.get("readBy", []) + [req.user["id"]]))
    return ok(True)


# --- new work: the unit's work items to start (the activity types: meeting.py) ---

@route("GET", r"saas/uc/api/unitcfg/value")
def unit_config_value(req):
    """A unit's setting by key (the unit's own, else the default one: unitId "0")."""
    p = req.params
    rows = req.store.find("unitvalues", key=p.get("key"))
    row = next((r for r in rows if r["unitId"] == p.get("unitId")), None) or next((r for r in rows if r["unitId"] == "0"), None)
    return ok(row["value"] if row else None)


# --- priority work: list, to-do, detail, sign, distribute, urge, reports, returns ---

PW_STATUS = {1: "未开始", 2: "进行中", 3: "已完成", 4: "已逾期", 5: "滞后完成"}


def pw_now():
    return time.strftime("%Y-%m-%d %H:%M")


def pw_view(req, w):
    """A priority work as the user sees it: their roles, the executors with their names and units."""
    uid, units = req.user["id"], {u["id"]: u for u in req.store.find("units")}
    impls = [dict(i, userName=(req.store.get("users", i["implUserId"]) or {}).get("name", ""),
                  unitName=units.get(i["implUnitId"], {}).get("name", "")) for i in w.get("impls", [])]
    mine = next((i for i in impls if i["implUserId"] == uid), None)
    return dict({k: v for k, v in w.items() if k not in ("impls", "workers", "urges")}, priorityWorkImplList=impls,
                statusStr=PW_STATUS.get(w["status"], ""), isDuty=w["dutyId"] == uid, isExecutor=mine is not None,
                isPriorityWorker=uid in w.get("workers", []), isPriorityLeader=False,
                executorWorkImplId=mine["id"] if mine else "")


def pw_involved(w, uid):
    return uid in (w["superviseId"], w["dutyId"]) or uid in w.get("workers", []) or any(i["implUserId"] == uid for i in w.get("impls", []))


def pw_of(req, id):
    w = req.store.get("priorityworks", str(id or ""))
    if not w or not pw_involved(w, req.user["id"]):
        raise Reply(200, fail("该重点工作不存在"))
    return w


@route("POST", r"saas/gzw/api/prioritywork/page")
def pw_list(req):
    rows = [pw_view(req, w) for w in req.store.find("priorityworks") if pw_involved(w, req.user["id"])]
    return ok(page_of(rows, req.params))


@route("POST", r"saas/gzw/api/prioritywork/listHomeAgent")
def pw_todo(req):
    """What waits on the user: unfinished work they are liable for or carry out."""
    uid, rows = req.user["id"], []
    for w in req.store.find("priorityworks"):
        mine = any(i["implUserId"] == uid and not i.get("completeStatus") for i in w.get("impls", []))
        if w["status"] not in (3, 5) and (w["dutyId"] == uid or mine):
            rows.append(pw_view(req, w))
    return ok(page_of(rows, req.params))


@route("GET", r"saas/gzw/api/prioritywork/detail/(?P<id>[^/]+)")
def pw_detail(req):
    return ok(pw_view(req, pw_of(req, req.path["id"])))


@route("POST", r"saas/gzw/api/prioritywork/receive")
def pw_receive(req):
    w = pw_of(req, req.params.get("id"))
    if w["dutyId"] != req.user["id"]:
        return fail("只有责任人可以签收")
    if w.get("receiveDate"):
        return fail("该工作已签收")
    req.store.put("priorityworks", dict(w, receiveDate=pw_now(), receiveFileList=req.params.get("receiveFileList") or []))
    return ok("")


@route("POST", r"saas/gzw/api/prioritywork/distribute")
def pw_distribute(req):
    p, w = req.params, pw_of(req, req.params.get("id"))
    if w["dutyId"] != req.user["id"]:
        return fail("只有责任人可以分发")
    impls = [i for i in w.get("impls", []) if i["id"] not in (p.get("deleteList") or [])]
    for a in p.get("addList") or []:
        user = req.store.get("users", str(a.get("implUserId") or ""))
        if not user:
            return fail("执行人不存在")
        impls.append({"id": secrets.token_hex(6), "priorityWorkId": w["id"], "implUserId": user["id"],
                      "implUnitId": str(a.get("implUnitId") or user.get("unitId") or ""),
                      "distributionContent": a.get("distributionContent") or "", "completeStatus": 0, "reportTime": ""})
    req.store.put("priorityworks", dict(w, impls=impls))
    if p.get("addList") and p.get("appPush"):
        push(req.store, [a.get("implUserId") for a in p["addList"]], "重点工作", w["superviseMatter"], {"type": "priorityWork", "id": w["id"]})
    return ok({"list": [], "total": 0})


@route("POST", r"saas/gzw/api/prioritywork/urge")
def pw_urge(req):
    """The issuer (or a priority-work officer) urges the liable person of unfinished work."""
    p, w = req.params, pw_of(req, req.params.get("id"))
    if req.user["id"] != w["superviseId"] and req.user["id"] not in w.get("workers", []):
        return fail("您无权督办该工作")
    if w["status"] in (3, 5):
        return fail("该工作已完成，无需督办")
    if not p.get("appPush") and not p.get("smsPush"):
        return fail("请选择通知方式")
    req.store.put("priorityworks", dict(w, urges=w.get("urges", []) + [{"userId": req.user["id"], "time": pw_now()}]))
    if p.get("appPush"):
        push(req.store, [w["dutyId"]], "督办提醒", "请尽快完成重点工作：" + w["superviseMatter"], {"type": "priorityWork", "id": w["id"]})
    return ok(True)


def pw_by_business(req, business_id):
    """The work a report belongs to: the work itself (liable reports) or one executor's part of it."""
    for w in req.store.find("priorityworks"):
        if w["id"] == business_id:
            return w, None
        impl = next((i for i in w.get("impls", []) if i["id"] == business_id), None)
        if impl:
            return w, impl
    raise Reply(200, fail("该重点工作不存在"))


@route("POST", r"saas/gzw/api/prioritywork/priorityWorkReport/add")
def pw_report_add(req):
    p = req.params
    w, impl = pw_by_business(req, str(p.get("businessId") or ""))
    if (impl or {}).get("implUserId", w["dutyId"]) != req.user["id"]:
        return fail("您不是该工作的汇报人")
    if not (p.get("progressInfo") or "").strip():
        return fail("请填写汇报内容")
    done, when = int(p.get("completeStatus") or 0), p.get("reportTime") or pw_now()
    req.store.put("pwreports", {"id": secrets.token_hex(6), "businessId": str(p["businessId"]), "reportType": str(p.get("reportType")),
                                "progressInfo": p["progressInfo"].strip(), "reportTime": when, "completeStatus": done,
                                "reportUserId": req.user["id"], "remark": "", "isDeleted": 0, "createAt": pw_now(),
                                "reportFileList": p.get("reportFileList") or []})
    if impl:
        w["impls"] = [dict(i, reportTime=when, completeStatus=done) if i["id"] == impl["id"] else i for i in w["impls"]]
    elif done:
        w.update(status=3, reallyCompleteDate=when)
    req.store.put("priorityworks", w)
    return ok("")


@route("POST", r"saas/gzw/api/prioritywork/priorityWorkReport/list")
def pw_report_list(req):
    p = req.params
    pw_by_business(req, str(p.get("businessId") or ""))
    rows = [r for r in req.store.find("pwreports", businessId=str(p.get("businessId")), reportType=str(p.get("reportType"))) if not r["isDeleted"]]
    return ok(list(reversed(rows)))


@route("POST", r"saas/gzw/api/prioritywork/priorityWorkReport/addCompleteReportCheck/(?P<id>[^/]+)")
def pw_complete_check(req):
    """The executors whose part is not finished yet, by name."""
    w = pw_of(req, req.path["id"])
    return ok([(req.store.get("users", i["implUserId"]) or {}).get("name", "") for i in w.get("impls", []) if not i.get("completeStatus")])


@route("GET", r"saas/gzw/api/prioritywork/priority-work-impl/listImplWorkComplete")
def pw_impls(req):
    w = pw_of(req, req.params.get("priorityWorkId"))
    return ok(page_of(pw_view(req, w)["priorityWorkImplList"], req.params))


@route("POST", r"saas/gzw/api/prioritywork/priorityWorkReport/back")
def pw_report_back(req):
    """The issuer returns a report with a reason; the report leaves the list and is kept as returned."""
    p = req.params
    r = req.store.get("pwreports", str(p.get("id") or ""))
    if not r or r["isDeleted"]:
        return fail("该汇报不存在")
    w, _ = pw_by_business(req, r["businessId"])
    if req.user["id"] not in [w["superviseId"], w["dutyId"]] + w.get("workers", []):
        return fail("您无权退回该汇报")
    if not (p.get("returnReason") or "").strip():
        return fail("请填写退回原因")
    req.store.put("pwreports", dict(r, isDeleted=1, returnReason=p["returnReason"].strip(), returnTime=pw_now(),
                                    returnUserName=req.user["name"]))
    return ok("退回成功")


@route("GET", r"saas/gzw/api/prioritywork/priorityWorkReport/listBackPriorityWorkReport")
def pw_returned(req):
    rows = [r for r in req.store.find("pwreports", businessId=str(req.params.get("businessId"))) if r["isDeleted"]]
    return ok(page_of(list(reversed(rows)), req.params))


# --- duty report (述职报告): drafts and submitted reports of the user ---

DUTY_STATES = {0: "草稿", 1: "已提交"}


def duty_report_fields(req, p):
    if int(p.get("status") or 0) == 1:
        for key, msg in (("title", "请填写文件标题"), ("reporterName", "请选择上报人员"), ("year", "请选择上报年份")):
            if not str(p.get(key) or "").strip():
                raise Reply(200, fail(msg))
    return {k: p.get(k) for k in ("title", "year", "reporterUnitId", "reporterName", "reporterId", "duty", "comment", "buId")}


def duty_report_of(req, id):
    r = req.store.get("dutyreports", str(id or ""))
    if not r or req.user["id"] not in (r["createBy"], r.get("reporterId")):
        raise Reply(200, fail("该述职报告不存在"))
    return r


@route("POST", r"saas/co/api/reportonduty/report-on-duty/add")
def duty_report_add(req):
    fields = duty_report_fields(req, req.params)
    status = int(req.params.get("status") or 0)
    req.store.put("dutyreports", dict(fields, id=secrets.token_hex(6), status=status, createBy=req.user["id"],
                                      reportTime=time.strftime("%Y-%m-%d %H:%M:%S")))
    return ok(True)


@route("POST", r"saas/co/api/reportonduty/report-on-duty/update")
def duty_report_update(req):
    r = duty_report_of(req, req.params.get("id"))
    if r["status"] == 1:
        return fail("已提交的述职报告不能修改")
    fields = duty_report_fields(req, req.params)
    req.store.put("dutyreports", dict(r, **fields, status=int(req.params.get("status") or 0), reportTime=time.strftime("%Y-%m-%d %H:%M:%S")))
    return ok(True)


@route("POST", r"saas/co/api/reportonduty/report-on-duty/delete")
def duty_report_delete(req):
    req.store.delete("dutyreports", duty_report_of(req, req.params.get("id"))["id"])
    return ok(True)


@route("POST", r"saas/co/api/reportonduty/report-on-duty/getById")
def duty_report_detail(req):
    return ok(duty_report_of(req, req.params.get("id")))


@route("POST", r"saas/co/api/reportonduty/report-on-duty/page")
def duty_report_page(req):
    """searchType 3: the reports the user submitted; 4: their drafts. Newest first."""
    p, uid = req.params, req.user["id"]
    status = 0 if str(p.get("searchType")) == "4" else 1
    rows = [dict(r, statusName=DUTY_STATES[r["status"]]) for r in reversed(req.store.find("dutyreports"))
            if r["status"] == status and uid in (r["createBy"], r.get("reporterId"))]
    return ok(page_of(rows, p))


# --- poverty relief records of the unit (and the units below it) ---

def is_party_worker(user, unit_id):
    return any(p["unitId"] == unit_id and p.get("partyWork") for p in user["posts"])


@route("POST", r"saas/ua/api/povertyrelief/ua-poverty-relief/list")
def poverty_list(req):
    """povertyStatus -1 (or none): all; 0 待帮扶, 1 帮扶中, 2 已完成. Newest first."""
    p = req.params
    status = int(p.get("povertyStatus") if p.get("povertyStatus") is not None else -1)
    scope = units_under(req.store, p.get("unitId") or req.user.get("unitId"))
    rows = [r for r in reversed(req.store.find("povertyreliefs")) if r["unitId"] in scope and status in (-1, r["povertyStatus"])]
    return ok(page_of(rows, p))


@route("GET", r"saas/ua/api/povertyrelief/ua-poverty-relief/delete/(?P<id>[^/]+)")
def poverty_delete(req):
    r = req.store.get("povertyreliefs", req.path["id"])
    if not r:
        return fail("该帮扶记录不存在")
    if r["userId"] != req.user["id"] and not is_party_worker(req.user, r["unitId"]):
        return fail("您无权删除该帮扶记录")
    req.store.delete("povertyreliefs", r["id"])
    return ok(True)


# --- warnings of the units under the user's unit: tabs, list, ignore, remind ---

WARNING_TABS = [(1, "组织生活"), (2, "党费缴纳"), (3, "换届选举")]


def warnings_of(req, type_code=None):
    """The open warnings (not ignored by the user) of the user's unit and the units below it."""
    scope, uid = units_under(req.store, req.user.get("unitId")), req.user["id"]
    return [w for w in req.store.find("warnings") if w["unitId"] in scope and uid not in w.get("ignoredBy", [])
            and (type_code is None or w["type"] == int(type_code))]


def warning_view(req, w):
    unit = req.store.get("units", w["unitId"]) or {}
    return {k: w[k] for k in ("id", "content", "type", "unitId")} | {"unitName": unit.get("name", "")}


def warning_remind(req, rows):
    if not rows:
        return fail("没有需要提醒的预警")
    for w in rows:
        workers = [u["id"] for u in req.store.find("users") if is_party_worker(u, w["unitId"])]
        push(req.store, workers, "预警提醒", (req.store.get("units", w["unitId"]) or {}).get("name", "") + w["content"],
             {"type": "warning", "unitId": w["unitId"]})
        req.store.put("warnings", dict(w, reminded=w.get("reminded", 0) + 1))
    return ok(True)


@route("GET", r"saas/st/api/data/warning/getWarningSheets")
def warning_tabs(req):
    return ok([{"tabCode": c, "tabName": n, "warningCount": len(warnings_of(req, c))} for c, n in WARNING_TABS])


@route("GET", r"saas/st/api/data/warning/list/warning/(?P<type>\d+)")
def warning_list(req):
    rows = [warning_view(req, w) for w in warnings_of(req, req.path["type"])]
    page = page_of(rows, req.params)
    return ok({"total": page["total"], "records": page["records"]})


@route("POST", r"saas/st/api/data/warning/ignore/warning")
def warning_ignore(req):
    p = req.params
    rows = [w for w in warnings_of(req, p.get("typeCode")) if w["unitId"] == p.get("unitId")]
    if not rows:
        return fail("该预警不存在")
    for w in rows:
        req.store.put("warnings", dict(w, ignoredBy=w.get("ignoredBy", []) + [req.user["id"]]))
    return ok({"total": 0, "records": []})


@route("POST", r"saas/st/api/data/warning/notify/warning")
def warning_notify(req):
    p = req.params
    return warning_remind(req, [w for w in warnings_of(req, p.get("typeCode")) if w["unitId"] == p.get("unitId")
                                and (not p.get("content") or w["content"] == p["content"])])


@route("POST", r"saas/st/api/data/warning/notify/all/(?P<type>\d+)")
def warning_notify_all(req):
    return warning_remind(req, warnings_of(req, req.path["type"]))


# --- petition/letter report clues (信访举报) and two-reports-one-commitment (两报告一承诺) of the unit ---

CLUE_STATES = {"1": "待处理", "2": "处理中", "3": "已处理"}


def unit_rows(req, coll):
    scope = units_under(req.store, req.user.get("unitId"))
    return [r for r in reversed(req.store.find(coll)) if r["unitId"] in scope and not r.get("isDeleted")]


def unit_row_of(req, coll, id, what):
    r = req.store.get(coll, str(id or ""))
    if not r or r.get("isDeleted") or r["unitId"] not in units_under(req.store, req.user.get("unitId")):
        raise Reply(200, fail("该%s不存在" % what))
    if not is_party_worker(req.user, req.user.get("unitId")):
        raise Reply(200, fail("您无权删除该%s" % what))
    return r


@route("POST", r"saas/nc/api/ncsasac/nc-accusation/listPage")
def letter_reports(req):
    p, key = req.params, (req.params.get("keyword") or "").strip()
    rows = [dict(r, clueStatusStr=CLUE_STATES.get(r["clueStatus"], "")) for r in unit_rows(req, "letterreports")
            if (not key or any(key in r[k] for k in ("title", "clueObject", "objectUnit")))
            and (not p.get("clueStatus") or r["clueStatus"] == str(p["clueStatus"]))
            and (not p.get("undertakeMode") or r["undertakeMode"] == str(p["undertakeMode"]))]
    return ok(page_of(rows, p))


@route("POST", r"saas/nc/api/ncsasac/nc-accusation/delete")
def letter_report_delete(req):
    r = unit_row_of(req, "letterreports", req.params.get("id"), "线索")
    req.store.put("letterreports", dict(r, isDeleted=1))
    return ok(True)


@route("POST", r"saas/nc/api/ncsasac/nc-two-report/selectTwoReport")
def two_reports(req):
    p, key = req.params, (req.params.get("keywords") or "").strip()
    rows = [r for r in unit_rows(req, "tworeports") if (not key or key in r["objectName"] or key in r["objectCompany"])
            and (not p.get("startDate") or r["conductDate"] >= p["startDate"]) and (not p.get("endDate") or r["conductDate"] <= p["endDate"])]
    return ok(page_of(rows, p))


@route("POST", r"saas/nc/api/ncsasac/nc-two-report/edit")
def two_report_edit(req):
    """The list only ever edits a record to delete it (isDeleted "1")."""
    r = unit_row_of(req, "tworeports", req.params.get("id"), "记录")
    req.store.put("tworeports", dict(r, isDeleted=int(req.params.get("isDeleted") or 0)))
    return ok(page_of([], {}))


# --- priority work the older way (newProrityWork/*.do; older user by uuid or passport): the same priority works ---

def pw_ms(text):
    """A stored "yyyy-MM-dd[ HH:mm]" as the older screens' milliseconds (0 when unset)."""
    if not text:
        return 0
    fmt = "%Y-%m-%d %H:%M" if len(text) > 10 else "%Y-%m-%d"
    return int(datetime.datetime.strptime(text, fmt).timestamp() * 1000)


def old_pw_view(store, w, uid):
    """The older bean: roles 1 issuer, 2 priority-work officer, 3 liable, 4 executor; dates in ms."""
    users, units = {u["id"]: u for u in store.find("users")}, {u["id"]: u for u in store.find("units")}
    roles = [r for r, yes in ((1, w["superviseId"] == uid), (2, uid in w.get("workers", [])), (3, w["dutyId"] == uid),
                              (4, any(i["implUserId"] == uid for i in w.get("impls", [])))) if yes]
    return {"id": w["id"], "superviseCode": w["superviseCode"], "superviseMatter": w["superviseMatter"],
            "superviseContent": w["superviseContent"], "superviseRequire": w["superviseRequire"],
            "createDepartment": w["createDepartment"], "superviseId": w["superviseId"], "superviseName": w["superviseUserName"],
            "dutyId": w["dutyId"], "dutyName": w["dutyUserName"], "dutyUnit": w["dutyUnit"], "unitId": w["unitId"],
            "status": w["status"], "superviseSignerDate": pw_ms(w["superviseSignerDate"]), "completeDate": pw_ms(w["completeDate"]),
            "receiveDate": pw_ms(w.get("receiveDate")), "roles": roles, "superviseOssUrlList": [], "dutyOssUrlList": [],
            "implList": [{"id": i["id"], "priorityWorkId": w["id"], "distributionContent": i["distributionContent"],
                          "implUserId": i["implUserId"], "implUserName": users.get(i["implUserId"], {}).get("name", ""),
                          "implUnitId": i["implUnitId"], "implUnitName": units.get(i["implUnitId"], {}).get("name", "")}
                         for i in w.get("impls", [])]}


def old_pw_of(req, user):
    w = req.store.get("priorityworks", str(req.params.get("id") or req.params.get("priorityWorkId") or ""))
    if not w or not pw_involved(w, user["id"]):
        raise Reply(200, old_reply(False, msg="该重点工作不存在", info=1))
    return w


@route("POST", r"newProrityWork/listNewPriorityWork\.do", auth=False)
def old_pw_list(req):
    user = old_user_any(req)
    rows = [old_pw_view(req.store, w, user["id"]) for w in req.store.find("priorityworks") if pw_involved(w, user["id"])]
    return old_reply(True, {"list": page_of(rows, req.params)["records"]})


@route("POST", r"newProrityWork/getPriorityWorkListTodo\.do", auth=False)
def old_pw_todo(req):
    user = old_user_any(req)
    rows = [old_pw_view(req.store, w, user["id"]) for w in req.store.find("priorityworks")
            if w["status"] not in (3, 5) and (w["dutyId"] == user["id"] or any(i["implUserId"] == user["id"] for i in w.get("impls", [])))]
    return old_reply(True, {"list": page_of(rows, req.params)["records"]})


@route("POST", r"newProrityWork/getNewPriorityWorkDetail\.do", auth=False)
def old_pw_detail(req):
    user = old_user_any(req)
    return old_reply(True, old_pw_view(req.store, old_pw_of(req, user), user["id"]))


@route("GET", r"newProrityWork/remindDutyUser\.do", auth=False)
def old_pw_remind(req):
    """The issuer urges the liable person (messageType: 1 push, 2 SMS, 3 both)."""
    user = old_user_any(req)
    w = old_pw_of(req, user)
    if user["id"] != w["superviseId"] and user["id"] not in w.get("workers", []):
        return old_reply(False, msg="您无权催办该工作", info=1)
    if w["status"] in (3, 5):
        return old_reply(False, msg="该工作已完成，无需催办", info=1)
    req.store.put("priorityworks", dict(w, urges=w.get("urges", []) + [{"userId": user["id"], "time": pw_now()}]))
    if str(req.params.get("messageType")) in ("1", "3"):
        push(req.store, [w["dutyId"]], "督办提醒", "请尽快完成重点工作：" + w["superviseMatter"], {"type": "priorityWork", "id": w["id"]})
    return old_reply(True, "")


def old_pw_report(r):
    return {"id": r["id"], "progressInfo": r["progressInfo"], "reportTime": pw_ms(r["reportTime"][:16]), "remark": r.get("remark", ""),
            "completeStatus": r["completeStatus"], "files": [], "list": [], "reportFiles": []}


@route("POST", r"newProrityWork/listDutyUserNewPriorityWorkReport\.do", auth=False)
def old_pw_duty_reports(req):
    user = old_user_any(req)
    w = old_pw_of(req, user)
    return old_reply(True, [old_pw_report(r) for r in reversed(req.store.find("pwreports", businessId=w["id"], reportType="155911"))
                            if not r["isDeleted"]])


@route("POST", r"newProrityWork/listImplWorkComplete\.do", auth=False)
def old_pw_impls(req):
    user = old_user_any(req)
    w = old_pw_of(req, user)
    return old_reply(True, {"list": [dict(i, reportContent="", reportTime=pw_ms(i.get("reportTime", "")[:16]), reportDate=0)
                                     for i in old_pw_view(req.store, w, user["id"])["implList"]]})


@route("POST", r"newProrityWork/addNewPriorityWorkReport\.do", auth=False)
def old_pw_report_add(req):
    """The liable person's progress report (reportType 1; 2 an executor's) on the work."""
    p, user = req.params, old_user_any(req)
    w = old_pw_of(req, user)
    impl = next((i for i in w.get("impls", []) if i["implUserId"] == user["id"]), None)
    if str(p.get("reportType")) == "2" and impl is None or str(p.get("reportType")) != "2" and w["dutyId"] != user["id"]:
        return old_reply(False, msg="您不是该工作的汇报人", info=1)
    if not (p.get("progressInfo") or "").strip():
        return old_reply(False, msg="请填写汇报内容", info=1)
    when = p.get("reportTime") or ""
    if str(when).isdigit():
        when = datetime.datetime.fromtimestamp(int(when) / 1000).strftime("%Y-%m-%d %H:%M")
    req.store.put("pwreports", {"id": secrets.token_hex(6), "businessId": impl["id"] if str(p.get("reportType")) == "2" else w["id"],
                                "reportType": "155912" if str(p.get("reportType")) == "2" else "155911",
                                "progressInfo": p["progressInfo"].strip(), "reportTime": when or pw_now(),
                                "completeStatus": int(p.get("completeStatus") or 0), "reportUserId": user["id"], "remark": "",
                                "isDeleted": 0, "createAt": pw_now(), "reportFileList": []})
    if str(p.get("reportType")) != "2" and int(p.get("completeStatus") or 0):
        req.store.put("priorityworks", dict(w, status=3, reallyCompleteDate=when or pw_now()))
    return old_reply(True, "")


# --- pairing assistance (结对帮扶): my pairings, the pairings of the units around me ---

@route("GET", r"saas/ua/api/pairing/assistance/getAppListByQueryVo")
def twin_help_list(req):
    """queryType 1: the pairings the user is responsible for or published; 2: the units' pairings by responsible person."""
    p, uid = req.params, req.user["id"]
    rows = [r for r in reversed(req.store.find("twinhelps")) if not r.get("isDeleted")]
    if str(p.get("queryType")) == "1":
        return ok(page_of([r for r in rows if uid in (r["dutyUserId"], r["createBy"])], p))
    scope, people = units_under(req.store, req.user.get("unitId")), {}
    for r in rows:
        if r["unitId"] in scope and (not p.get("keyWord") or p["keyWord"] in r["dutyUserName"]):
            d = people.setdefault(r["dutyUserId"], {"id": r["id"], "dutyUserId": r["dutyUserId"], "dutyUserName": r["dutyUserName"],
                                                    "dutyUnitName": r["dutyUnitName"], "dutyUserMobile": (req.store.get("users", r["dutyUserId"]) or {}).get("mobile", ""),
                                                    "dutyPairingObjectAmount": 0, "dutyPairingAmount": 0})
            d["dutyPairingObjectAmount"] += 1
            d["dutyPairingAmount"] += r["dutyPairingAmount"]
    return ok(page_of(list(people.values()), p))


@route("GET", r"saas/ua/api/pairing/assistance/delete/(?P<id>[^/]+)")
def twin_help_delete(req):
    r = req.store.get("twinhelps", req.path["id"])
    if not r or r.get("isDeleted"):
        return fail("该结对帮扶不存在")
    if r["createBy"] != req.user["id"] and not is_party_worker(req.user, r["unitId"]):
        return fail("您无权删除该结对帮扶")
    req.store.put("twinhelps", dict(r, isDeleted=1))
    return ok(page_of([], {}))


# --- village overview: the village's details and its organisations ---

@route("GET", r"saas/uc/api/area/uc-info-area-detail/detail/(?P<id>[^/]+)")
def village_detail(req):
    area = req.store.get("areas", req.path["id"])
    if not area:
        return fail("该村不存在")
    d = req.store.get("villagedetails", area["id"]) or {}
    unit = req.store.get("units", area["unitId"]) or {}
    members = [u for u in req.store.find("users") if any(p["unitId"] == area["unitId"] for p in u["posts"])]
    cadres = req.store.find("villagecadres", areaId=area["id"])
    return ok(dict(d, id=area["id"], unitId=area["unitId"], partyUnitName=unit.get("name", ""), partyMemberCount=len(members),
                   partyInfoVo={"unitId": area["unitId"], "unitName": unit.get("name", ""), "partyMemberCount": len(members),
                                "villageCommittee": len(cadres), "childBranchCount": 0, "category": 0, "categoryName": ""}))


@route("GET", r"saas/uc/api/area/uc-info-area-detail/list/village/info/(?P<id>[^/]+)")
def village_orgs(req):
    return ok([dict(o, leaderCount=len(o.get("leaders", []))) for o in req.store.find("villageorgs", areaId=req.path["id"])])


def village_org_view(store, o):
    """A village organisation as the unit-people calls give it: its address under the village's area path."""
    area = (store.get("villagedetails", o["areaId"]) or {}).get("areaJsonVo", {})
    return {"id": o["id"], "name": o["unitName"], "category": o["category"], "address": o.get("address", ""), "code": o.get("code"),
            "directorName": o.get("directorName"), "transTime": o.get("transTime"), "endTime": o.get("endTime"),
            "extendField": json.dumps(o.get("stats", {}), ensure_ascii=False), "addressAreaDetail": {"areaJsonVo": area}}


@route("POST", r"saas/uc/api/unit/uc-unit-people/committee/(?P<id>[^/]+)")
def village_committee(req):
    o = req.store.get("villageorgs", req.path["id"])
    return ok(village_org_view(req.store, o)) if o else fail("该组织不存在")


@route("POST", r"saas/uc/api/unit/uc-unit-people/list")
def village_org_people(req):
    o = req.store.get("villageorgs", str(req.params.get("id") or "-"))
    return ok([village_org_view(req.store, o)] if o else [])


@route("GET", r"saas/lt/api/simple/simple-people-trans/detail/unit/(?P<unitId>[^/]+)")
def village_org_term(req):
    """The organisation's current term, whose id lists its leaders."""
    o = req.store.get("villageorgs", req.path["unitId"])
    if not o:
        return fail("该组织不存在")
    return ok({"id": o.get("transId", ""), "unitId": o["id"], "transTime": o.get("transTime"), "endTime": o.get("endTime")})


@route("GET", r"saas/lt/api/simple/simple-people-leader/list/leader/(?P<transId>[^/]+)")
def village_org_leaders(req):
    o = next(iter(req.store.find("villageorgs", transId=req.path["transId"])), None)
    if not o:
        return fail("该届次不存在")
    out = []
    for leader in o["leaders"]:
        u = req.store.get("users", leader["userId"]) or {}
        out.append({"id": "%s:%s" % (o["transId"], leader["userId"]), "userId": leader["userId"], "userName": u.get("name", ""),
                    "icon": u.get("icon", ""), "sex": 100351 if u.get("sex") == 1 else 100352, "accid": "im" + leader["userId"],
                    "postName": leader["postName"], "postStr": leader["postName"], "unitName": o["unitName"], "transId": o["transId"],
                    "entryTime": o.get("transTime")})
    return ok(out)


@route("GET", r"saas/lt/api/simple/simple-people-leader/list/user/position/(?P<unitId>[^/]+)/(?P<userId>[^/]+)")
def village_org_user_posts(req):
    """The posts the user holds in the organisation's current term."""
    o = req.store.get("villageorgs", req.path["unitId"])
    if not o:
        return fail("该组织不存在")
    return ok([{"id": "%s:%s" % (o["transId"], x["userId"]), "unitId": o["id"], "userId": x["userId"], "transId": o["transId"],
                "postId": "", "postIdName": x["postName"], "startTime": o.get("transTime"), "endTime": o.get("endTime"),
                "entryType": "", "entryTypeName": "", "unitName": o["unitName"]} for x in o["leaders"] if x["userId"] == req.path["userId"]])


# --- activity places (阵地): the unit's places, a new place registered ---

@route("POST", r"saas/ua/api/eventvenues/ua-event-venues/page")
def place_list(req):
    p = req.params
    scope, name = units_under(req.store, p.get("unitId") or req.user.get("unitId")), (p.get("name") or "").strip()
    rows = [r for r in reversed(req.store.find("places")) if r["unitId"] in scope and name in r["name"]]
    return ok(page_of(rows, p))


@route("GET", r"saas/ua/api/eventvenues/ua-event-venues-details/getDetails/(?P<unitId>[^/]+)")
def place_configs(req):
    """The extra items the unit asks of each place (none unless the unit set some)."""
    return ok(req.store.find("placeconfigs", unitId=req.path["unitId"]))


@route("POST", r"saas/ua/api/eventvenues/ua-event-venues/addEventVenues")
def place_add(req):
    p = req.params
    unit = req.store.get("units", str(p.get("unitId") or ""))
    if not unit or not is_party_worker(req.user, unit["id"]):
        return fail("您无权为该组织登记阵地")
    if not (p.get("name") or "").strip():
        return fail("请输入阵地名称")
    try:
        area = float(p.get("area") or "")
    except ValueError:
        return fail("请输入正确的活动场所面积")
    standard = area >= 60
    row = {k: p.get(k) or "" for k in ("address", "latitude", "longitude", "constructionCost", "constructionTime", "type")}
    row.update(id=secrets.token_hex(6), unitId=unit["id"], unitName=unit["name"], name=p["name"].strip(), area=p["area"],
               isStandards=int(standard), standardsName="达标" if standard else "未达标", status="1", code="",
               files=[], unionDetailsVos=p.get("unionDetailsVos") or [], createBy=req.user["id"])
    req.store.put("places", row)
    return ok(True)


# --- the term change's request report: its preview, the reply of the unit above, the state its flow gives ---

def term_flow_state(store, step):
    """A step's state with its flow's: 151002 waiting for approval, 151005 approved (the reply to come), 151004 refused;
    a flow may set its own codes (the reply's: 151005 while written, 151003 once given)."""
    proc = store.get("wfprocs", step.get("businessId") or "") or {}
    flow = store.get("wfflows", proc.get("key") or "") or {}
    state = {"running": flow.get("runCode", "151002"), "passed": flow.get("endCode", "151005"), "rejected": "151004"}.get(proc.get("state"))
    return state or step.get("businessState", "")


@route("GET", r"saas/lt/api/lstrans/lt-transition-application/application/word/info/(?P<id>[^/]+)")
def term_report_words(req):
    """The request report's text as the preview words it: the unit, its last term, what the report asks for."""
    step = req.store.get("termsteps", req.path["id"])
    if not step or step["businessType"] != "150003":
        return fail("请示报告不存在")
    unit = req.store.get("units", step["unitId"]) or {}
    now = next((x for x in req.store.find("transitions", unitId=step["unitId"]) if x.get("current")), {})
    last = (now.get("transTime") or "--").split("-")
    count = lambda k: str(int(step.get(k) or 0))
    return ok({"unitName": unit.get("name", ""), "fullUnitName": unit.get("name", ""),
               "parentUnitName": (req.store.get("units", unit.get("parentId") or "") or {}).get("name", ""),
               "year": last[0], "month": last[1], "term": "%s年" % now.get("term", ""), "transDate": step.get("transTime") or "",
               "committeeCount": count("committeeCount"), "secretaryCount": count("secretaryCount"), "deputyCount": count("deputyCount"),
               "transTerm": "%d年" % (int(step.get("term") or 0) // 12),
               "electionMethod": "等额选举" if str(step.get("electionType")) == "151901" else "差额选举",
               "applyDate": (step.get("applyDate") or mt_now())[:10]})


@route("GET", r"saas/lt/api/lstrans/lt-transition-approval/detail")
def term_reply(req):
    """The reply of the unit above to a step, once written (none before)."""
    rows = req.store.find("ltapprovals", businessId=str(req.params.get("businessId") or ""))
    return ok(rows[-1] if rows else None)


def term_reply_step(req):
    """The step a reply is written to, with the unit that asked and the unit above it."""
    step = req.store.get("termsteps", str(req.params.get("businessId") or ""))
    if not step:
        raise Reply(200, fail("批复事项不存在"))
    unit = req.store.get("units", step["unitId"]) or {}
    return step, unit, req.store.get("units", unit.get("parentId") or "") or {}


@route("GET", r"saas/lt/api/lstrans/lt-transition-approval/modelDetail")
def term_reply_model(req):
    """The reply as the unit above starts it: the one kept so far, else the form for the step's unit."""
    step, unit, above = term_reply_step(req)
    rows = req.store.find("ltapprovals", businessId=step["businessId"])
    if rows:
        return ok(rows[-1])
    what = "换届请示" if step["businessType"] == "150003" else "选举办法"
    return ok({"businessId": step["businessId"], "title": "关于%s%s的批复" % (unit.get("name", ""), what),
               "headline": unit.get("name", ""), "partyTypeStr": "委员会", "approvalMatterList": [""],
               "approvalUnitId": above.get("id", ""), "approvalUnitName": above.get("name", ""), "approvalTime": mt_now()[:10]})


@route("POST", r"saas/lt/api/lstrans/lt-transition-approval/insert")
def term_reply_save(req):
    """Keeps the reply of the step's handler at the unit above: its title and at least one matter."""
    p = req.params
    step, unit, above = term_reply_step(req)
    if not req.store.find("wftasks", buId=step["businessId"], assignee=req.user["id"], state="todo"):
        return fail("您无权批复该事项")
    matters = [m.strip() for m in p.get("approvalMatterList") or [] if (m or "").strip()]
    if not (p.get("title") or "").strip() or not matters:
        return fail("请填写批复标题和批复事项")
    req.store.put("ltapprovals", {"id": step["businessId"], "businessId": step["businessId"], "title": p["title"].strip(),
                                  "headline": p.get("headline") or "", "partyTypeStr": p.get("partyTypeStr") or "",
                                  "approvalMatterList": matters, "approvalUnitId": above.get("id", ""),
                                  "approvalUnitName": p.get("approvalUnitName") or above.get("name", ""),
                                  "approvalTime": p.get("approvalTime") or mt_now()[:10],
                                  "applyTitle": "关于%s换届的请示" % unit.get("name", "")})
    return ok(step["businessId"])


# --- the election method (选举办法): started from the term's steps, kept, sent to the unit above ---

ELECTION_METHOD_FIELDS = ("electionName", "electionBasis", "electionContent", "candidateBasis", "voteRule", "placesNum")


@route("POST", r"saas/lt/api/lstrans/lt-transition-election-method/insert")
def term_method_new(req):
    return term_step(req, "150007", {k: "" for k in ELECTION_METHOD_FIELDS[:5]})


@route("GET", r"saas/lt/api/lstrans/lt-transition-election-method/detail/(?P<id>[^/]+)")
def term_method(req):
    """The method with what the request report set: the places and their margins; the candidates named so far."""
    step = term_step_of(req, req.path["id"])
    if step["businessType"] != "150007":
        return fail("选举办法不存在")
    report = next(iter(req.store.find("termsteps", transId=step["transId"], businessType="150003")), {})
    counts = {k: int(report.get(k) or 0) for k in ("secretaryCount", "deputyCount", "committeeCount")}
    return ok(dict({k: step.get(k) or "" for k in ELECTION_METHOD_FIELDS[:5]}, id=step["businessId"], transitionId=step["transId"],
                   unitId=step["unitId"], businessState=int(term_flow_state(req.store, step) or 0), hasApplication=bool(report),
                   placesNum=int(step.get("placesNum") or sum(counts.values())), secretaryMarginNum=counts["secretaryCount"],
                   deputyMarginNum=counts["deputyCount"], committeeMarginNum=counts["committeeCount"],
                   committeeCount=counts["committeeCount"], marginNum=sum(counts.values()),
                   candidateNum=len(req.store.find("candidates", transId=step["transId"]))))


@route("POST", r"saas/lt/api/lstrans/lt-transition-election-method/update/(?P<id>[^/]+)")
def term_method_update(req):
    step = term_step_of(req, req.path["id"])
    if step["businessType"] != "150007":
        return fail("选举办法不存在")
    if not str(req.params.get("electionName") or "").strip():
        return fail("请填写选举办法名称")
    req.store.put("termsteps", dict(step, **{k: req.params.get(k) or "" for k in ELECTION_METHOD_FIELDS}))
    return ok(True)


# --- the work report (工作报告): started from the term's steps, written and kept ---

@route("POST", r"saas/lt/api/lstrans/lt-work-report/save")
def term_work_report_new(req):
    """A new report titled after its unit's committee."""
    unit = req.store.get("units", str(req.params.get("unitId") or "")) or {}
    return term_step(req, "150004", {"title": unit.get("name", "") + "委员会工作报告", "content": "", "reportTime": "",
                                     "userInfo": None, "reportUser": None})


def term_work_report_of(req, bid):
    step = term_step_of(req, bid)
    if step["businessType"] != "150004":
        raise Reply(200, fail("工作报告不存在"))
    return step


@route("GET", r"saas/lt/api/lstrans/lt-work-report/detail/(?P<id>[^/]+)")
def term_work_report(req):
    step = term_work_report_of(req, req.path["id"])
    return ok(dict({k: step.get(k) for k in ("transId", "unitId", "title", "content", "reportTime", "userInfo", "reportUser")},
                   id=step["businessId"], businessState=int(term_flow_state(req.store, step) or 0)))


@route("POST", r"saas/lt/api/lstrans/lt-work-report/update/(?P<id>[^/]+)")
def term_work_report_update(req):
    """Keeps the report; its drafter and reporter are members of the unit, its content is written."""
    p, step = req.params, term_work_report_of(req, req.path["id"])
    members = {u["id"]: u["name"] for u in unit_members(req.store, step["unitId"])}
    people = {}
    for key in ("userInfo", "reportUser"):
        uid = str((p.get(key) or {}).get("userId") or "")
        if uid not in members:
            return fail("拟稿人和报告人须为本组织党员")
        people[key] = {"userId": uid, "userName": members[uid]}
    if not str(p.get("content") or "").strip():
        return fail("请填写工作报告内容")
    req.store.put("termsteps", dict(step, title=p.get("title") or "", content=p["content"], reportTime=p.get("reportTime") or "", **people))
    return ok(True)


# --- the election meeting (召开选举大会): started from the term's steps, its meeting tied there (parts/meeting_stages.py) ---

@route("POST", r"saas/lt/api/lstrans/lt-complete-meeting/insert")
def term_election_meeting_new(req):
    return term_step(req, "150008", {})


# --- the work report's opinions (征求意见): asked of chosen people, each gives one (wftask/complete 100390) ---

@route("POST", r"saas/wf/api/wftask/AddSimpleTask")
def wf_add_simple_task(req):
    """Opens an opinion task for each chosen person on the business, under the flow whose node has the form key."""
    p = req.params
    flow = next((f for f in req.store.find("wfflows") if any(n["formKey"] == p.get("formKey") for n in f["nodes"])), None)
    if not flow or not p.get("buId"):
        return fail("流程不存在")
    if not p.get("nextUsers"):
        return fail("请选择征求意见人员")
    bu_id = str(p["buId"])
    proc = req.store.put("wfprocs", {"id": bu_id, "buId": bu_id, "buCategory": p.get("buCategory"), "key": flow["id"],
                                     "sponsor": req.user["id"], "state": "running"})
    return wf_open_tasks(req, proc, 0, p["nextUsers"])


@route("POST", r"saas/wf/api/wfprocess/EndSimpleTask")
def wf_end_simple_task(req):
    """Ends the collection: the opinions not given are closed."""
    proc = req.store.get("wfprocs", str(req.params.get("buId") or ""))
    if not proc or proc["state"] != "running" or proc["sponsor"] != req.user["id"]:
        return fail("征求意见不存在或已结束")
    for t in req.store.find("wftasks", buId=proc["buId"], state="todo"):
        req.store.put("wftasks", dict(t, state="closed"))
    req.store.put("wfprocs", dict(proc, state="passed"))
    return ok(None)
