# h-todo: todo and calendar (J48-J50), priority work (J104, J105), duty report (J106), poverty relief
# (J101), warnings (J102) and the village modules (J93-J100, J103). Runs inside server.py's module.

# --- J48 todo list and month view ---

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


# --- J50 new work: the unit's work items to start (the activity types: h-meeting) ---

@route("GET", r"saas/uc/api/unitcfg/value")
def unit_config_value(req):
    """A unit's setting by key (the unit's own, else the default one: unitId "0")."""
    p = req.params
    rows = req.store.find("unitvalues", key=p.get("key"))
    row = next((r for r in rows if r["unitId"] == p.get("unitId")), None) or next((r for r in rows if r["unitId"] == "0"), None)
    return ok(row["value"] if row else None)


# --- J104/J105 priority work: list, to-do, detail, sign, distribute, urge, reports, returns ---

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
