# Stand-in endpoints of the notice, sign-in, task, report, suggestion and feedback jobs.
# Runs inside server.py's module: route, ok, fail, page_of, find_user ... are at hand.


def unit_name(store, unit_id):
    u = store.get("units", str(unit_id or ""))
    return u["name"] if u else ""


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


# ---- work tasks ----

def task_state(task):
    """1 in progress, 3 overdue, 4 done (every executor has fed back)."""
    if task["persons"] and all(p["state"] == 2 for p in task["persons"]):
        return 4
    return 3 if task["endTime"] < now() else 1


def task_row(store, task, person=None):
    state = (4 if person["state"] == 2 else (3 if task["endTime"] < now() else 1)) if person else task_state(task)
    state = 6 if task.get("state") == 6 else state  # a draft (草稿)
    return {"workTaskId": task["id"], "title": task["title"], "content": task["content"],
            "startTime": task["startTime"], "endTime": task["endTime"], "state": state,
            "checkOrglive": task.get("checkOrglive", 0), "sendbackCount": len(task.get("sendbacks", [])),
            "unitName": task.get("createrUnitName") or unit_name(store, task.get("createrUnitId")),
            "createrUnitId": task.get("createrUnitId"), "createrUnitName": task.get("createrUnitName"),
            "createTime": task.get("createTime"), "urgeCount": task.get("urgeCount", 0)}


def in_month(task, params):
    # the month of the list's tab (year, month "MM") falls within the task's time
    year, month = params.get("year"), params.get("month")
    if not year or not month:
        return True
    ym = "%s-%s" % (year, str(month).zfill(2))
    return task["startTime"][:7] <= ym <= task["endTime"][:7]


@route("GET", r"saas/co/api/getPerTaskList")
def tasks_joined(req):
    """The tasks the user is an executor of, for the session's unit."""
    uid, unit = req.user["id"], req.params.get("unitId")
    rows = []
    for t in reversed(req.store.find("worktasks")):
        person = next((p for p in t["persons"] if p["userId"] == uid and (not unit or p["unitId"] == unit)), None)
        if person and t.get("state") != 6 and in_month(t, req.params):
            rows.append(task_row(req.store, t, person))
    return ok(page_of(rows, req.params))


@route("GET", r"saas/co/api/getwtlist")
def tasks_started(req):
    """The tasks the user's unit has started (state 7: all but drafts; 6: drafts)."""
    unit, state = req.params.get("unitId"), int(req.params.get("state", 7))
    rows = [task_row(req.store, t) for t in reversed(req.store.find("worktasks"))
            if t["createrUnitId"] == unit and (t.get("state") == 6) == (state == 6) and in_month(t, req.params)]
    return ok(page_of(rows, req.params))


@route("GET", r"saas/co/api/getTaskDetail")
def task_detail(req):
    t = req.store.get("worktasks", req.params.get("workTaskId", ""))
    if not t:
        return fail("任务不存在")
    uid = req.user["id"]
    person = next((p for p in t["persons"] if p["userId"] == uid), None)
    mine = req.params.get("workTaskTypeCode") == "1" and person
    row = task_row(req.store, t, person if mine else None)
    row.update(workTaskPersonVoList=t["persons"], userCount=str(len(t["persons"])),
               workTaskDynaDetailVo={"workTaskType": t.get("workTaskType"), "workTaskTypeStr": t.get("workTaskTypeStr", ""),
                                     "departmentId": t.get("departmentId"), "departmentName": t.get("departmentName", ""),
                                     "leaderVos": []})
    if mine:
        row["sendbackCount"] = len([s for s in t.get("sendbacks", []) if s["userId"] == uid and not s.get("done")])
    return ok(row)


@route("GET", r"saas/co/api/get/(?P<id>[^/]+)")
def task_persons(req):
    """The executors of a task by unit."""
    t = req.store.get("worktasks", req.path["id"])
    if not t:
        return fail("任务不存在")
    units = {}
    for p in t["persons"]:
        units.setdefault(p["unitId"], []).append({"id": p["userId"], "name": p["userName"], "icon": ""})
    return ok({"user": [{"unitId": k, "unitName": unit_name(req.store, k), "userList": v} for k, v in units.items()]})


@route("POST", r"saas/co/api/updateWorkTaskPerson")
def task_feedback(req):
    """An executor completes the task with feedback."""
    p = req.params
    t = req.store.get("worktasks", str(p.get("workTaskId", "")))
    if not t:
        return fail("任务不存在")
    if not str(p.get("feedback") or "").strip():
        return fail("请描述下任务")
    person = next((x for x in t["persons"] if x["userId"] == req.user["id"]), None)
    if not person:
        return fail("您不是该任务的执行人")
    person.update(state=2, feedback=p["feedback"], checkOrglive=int(p.get("checkOrglive") or 0), updateTime=now(),
                  activities=[a.get("activityId") for a in p.get("workTaskActivityVoList") or []])
    for s in t.get("sendbacks", []):
        if s["userId"] == person["userId"]:
            s["done"] = True
    req.store.put("worktasks", t)
    return ok(True)


@route("GET", r"saas/co/api/getRelatedWorkTaskFinishedList")
def task_related_activities(req):
    """The organisation-life activities the user tied to the task when completing it."""
    if req.params.get("activityId"):
        return meeting_tasks(req)  # the other way: a meeting's tasks (meeting_stages.py)
    t = req.store.get("worktasks", req.params.get("workTaskId", ""))
    person = t and next((x for x in t["persons"] if x["userId"] == req.params.get("userId")), None)
    ids = (person or {}).get("activities") or []
    return ok(page_of([a for a in req.store.find("activities") if a["id"] in ids], req.params))


# ---- thought reports and feelings ----

def report_row(store, r):
    return dict(r, createName=(store.get("users", r["createUser"]) or {}).get("name", ""))


@route("POST", r"saas/ua/api/unitactivity/inforeport/getListInfoReport")
def reports(req):
    """A user's own reports of a kind (1 thought report, 2 feelings); party workers see their unit's
    reports of members of the given kind (userType)."""
    p, u = req.params, req.user
    kind = int(p.get("reportType", 1))
    rows = [r for r in reversed(req.store.find("inforeports")) if r["reportType"] == kind]
    if p.get("userType"):
        unit = u.get("unitId")
        rows = [r for r in rows if r["createUnit"] == unit and int(r.get("userType", 100131)) == int(p["userType"])]
    else:
        rows = [r for r in rows if r["createUser"] == u["id"]]
    return ok(page_of([report_row(req.store, r) for r in rows], p))


def save_report(req, doc):
    p = req.params
    if not str(p.get("reportName") or "").strip():
        return fail("请描述下思想汇报主题")
    doc.update(reportName=p["reportName"].strip(), reportType=int(p.get("reportType", 1)), files=p.get("files") or [],
               users=p.get("users") or [])
    return ok(report_row(req.store, req.store.put("inforeports", doc)))


@route("POST", r"saas/ua/api/unitactivity/inforeport/insertNewReportSXHB")
def report_insert(req):
    u = req.user
    rid = str(req.params.get("id") or "") or str(9000 + len(req.store.find("inforeports")) + 1)
    if req.store.get("inforeports", rid):
        return fail("汇报已存在")
    return save_report(req, {"id": rid, "createUser": u["id"], "createUnit": u.get("unitId"),
                             "createUnitName": unit_name(req.store, u.get("unitId")), "gmtCreate": now(), "userType": 100131})


@route("POST", r"saas/ua/api/unitactivity/inforeport/updateReport")
def report_update(req):
    r = req.store.get("inforeports", str(req.params.get("id") or ""))
    if not r or r["createUser"] != req.user["id"]:
        return fail("汇报不存在")
    return save_report(req, r)


@route("GET", r"saas/ua/api/unitactivity/inforeport/get/(?P<id>[^/]+)")
def report_detail(req):
    r = req.store.get("inforeports", req.path["id"])
    return ok(report_row(req.store, r)) if r else fail("汇报不存在")


@route("POST", r"saas/ua/api/unitactivity/inforeport/deleteReport/(?P<id>[^/]+)")
def report_delete(req):
    r = req.store.get("inforeports", req.path["id"])
    if not r or r["createUser"] != req.user["id"]:
        return fail("汇报不存在")
    req.store.delete("inforeports", r["id"])
    return ok(True)


# ---- village-secretary sign-in under sign rules ----

@route("GET", r"saas/uc/api/villageExtCadre/findVillageExtCadreByUserAndUnit")
def secretary_sign_rule(req):
    """The sign rule set for the first secretary in his unit: where and on which days to sign."""
    u = req.user
    rule = next((r for r in req.store.find("signrules", userId=u["id"]) if r["unitId"] == u.get("unitId")), None)
    return ok({k: rule[k] for k in ("signAddress", "signRule", "ruleType")}) if rule else fail("未设置签到规则")


@route("POST", r"saas/uc/api/cosign/signIn")
def secretary_sign(req):
    """A first secretary's sign at his post: kept with its place, each one a record of the day."""
    p, u = req.params, req.user
    post = next((x for x in u["posts"] if x["unitId"] == p.get("unitId")), None)
    if not post or not post.get("firstSecretary"):
        return fail("您不是该组织的第一书记，无法签到")
    if not p.get("address"):
        return fail("定位失败,请重新定位")
    t = now()
    doc = {"id": "%s:%s:sj:%d" % (u["id"], t[:10], len(req.store.find("signs", userId=u["id"])) + 1), "userId": u["id"],
           "unitId": post["unitId"], "type": 1, "signTime": t, "address": p["address"], "areaId": p.get("areaId"),
           "locationX": p.get("locationX"), "locationY": p.get("locationY")}
    return ok(dict(req.store.put("signs", doc), online=1, signText=""))


@route("GET", r"saas/uc/api/villageExtCadre/countVillageExtCadre/(?P<unitId>[^/]+)")
def secretary_count(req):
    """How many first secretaries (village cadres sent from outside) the unit has."""
    unit = req.path["unitId"]
    return ok(str(len([u for u in req.store.find("users") if any(p["unitId"] == unit and p.get("firstSecretary") for p in u["posts"])])))


# ---- older notices ----

@route("POST", r"task/moble/notice/getNoticeList\.wt", auth=False)
def old_notices(req):
    """The published notices sent to the user (isOnlySelf 1: the unread ones only)."""
    u = old_user(req)
    rows = [n for n in notices_newest_first(req.store.find("infonotices", state=1))
            if any(str(r.get("userId")) == u["id"] for r in (n.get("notifyUser") or []))]
    unread = str(req.params.get("isOnlySelf")) == "1"
    out = []
    for n in rows:
        read = u["id"] in n.get("readers", [])
        if not (unread and read):
            out.append({"id": n["id"], "title": n["title"], "text": n.get("text") or "", "unitId": n.get("unitId", ""),
                        "unitName": n.get("unitName", ""), "userId": n["createUserId"], "publishTime": n["gmtPublish"],
                        "createTime": n["gmtCreate"], "endTime": n.get("gmtEnd") or "", "isCheck": int(read)})
    page, size = max(int(req.params.get("page", 1)), 1), max(int(req.params.get("pageSize", 20)), 1)
    return ok({"list": out[(page - 1) * size: page * size], "total": len(out)})


def unit_root(store, unit_id):
    u = store.get("units", unit_id)
    while u and u.get("parentId") and store.get("units", u["parentId"]):
        u = store.get("units", u["parentId"])
    return u["id"] if u else unit_id


def holds_post(user, unit_ids):
    return any(p["unitId"] in unit_ids for p in user["posts"])


@route("POST", r"task/moble/notice/checkDzbMem\.wt", auth=False)
def old_check_dzb(req):
    """openDzb 1: the user's post in his unit is a plain member's one (no party work)."""
    user = old_user(req)
    return ok({"openDzb": int(not is_party_worker(user, user["unitId"]))})  # parts/todo.py


@route("POST", r"task/moble/notice/insertNewNotice\.wt", auth=False)
def old_notice_insert(req):
    """A published notice of one of the user's units; isRange 1 the whole organisation, 2 the unit,
    3 the unit and those below it, 4 the members in notifyUserIds ("id##id")."""
    p, u = req.params, old_json_user(req)
    unit = str(p.get("unitId") or "")
    if not holds_post(u, {unit}):
        return fail("您不在该组织任职")
    if not str(p.get("title") or "").strip() or not str(p.get("text") or "").strip():
        return fail("请输入通知标题和内容")
    if not p.get("gmtPublish"):
        return fail("请选择通知时间")
    scope = {1: set(units_under(req.store, unit_root(req.store, unit))), 2: {unit}, 3: set(units_under(req.store, unit))}
    rng = int(p.get("isRange") or 0)
    if rng in scope:
        users = [x for x in req.store.find("users") if holds_post(x, scope[rng])]
    elif rng == 4:
        ids = [i for i in str(p.get("notifyUserIds") or "").split("##") if i]
        users = [req.store.get("users", i) for i in ids]
        if not ids or not all(users):
            return fail("通知人员不存在")
    else:
        return fail("请选择通知范围")
    ids = [int(n["id"]) for n in req.store.find("infonotices") if str(n["id"]).isdigit()]
    doc = {"id": str(max(ids, default=0) + 1), "title": p["title"].strip(), "text": p["text"], "isRange": rng,
           "createUserId": u["id"], "userName": u["name"], "unitId": unit, "unitName": unit_name(req.store, unit),
           "state": 1, "isDraft": 1, "isMessage": int(p.get("isMessageRemind") or 0), "isPush": int(p.get("isPush") or 0),
           "fileList": p.get("fileList") or [], "gmtCreate": now(), "gmtPublish": p["gmtPublish"], "gmtEnd": p.get("gmtEnd") or "",
           "notifyUser": [{"userId": x["id"], "userName": x["name"], "unitId": x["unitId"],
                           "unitName": unit_name(req.store, x["unitId"])} for x in users], "readers": []}
    req.store.put("infonotices", doc)
    return ok(doc["id"])


# ---- feedback about the app ----

@route("POST", r"saas/uc/api/feedback/uc-user-feedback/addFeedback", auth=False)
def add_feedback(req):
    """Feedback of a kind (1 function, 2 product) with its photos, kept for the makers to read."""
    p, u = req.params, app_user(req)
    if not str(p.get("content") or "").strip():
        return fail("尚未填入反馈意见内容")
    req.store.put("feedbacks", {"id": str(len(req.store.find("feedbacks")) + 1), "userId": u["id"], "type": p.get("type"),
                                "content": p["content"].strip(), "fileList": p.get("fileList") or [], "createTime": now()})
    return dict(ok(True), msg="操作成功")


# ---- older work tasks ----

def old_task_row(store, task, person):
    row = task_row(store, task, person)
    return {"id": task["id"], "title": task["title"], "content": task["content"], "startTime": task["startTime"],
            "unitId": person["unitId"] if person else task["createrUnitId"],
            "userUnitName": person["unitName"] if person else task.get("createrUnitName", ""),
            "createUserId": task.get("createrId"), "createUnitName": task.get("createrUnitName", ""),
            "taskState": row["state"], "sendbackCount": row["sendbackCount"], "isCheck": int(bool(person and person.get("read")))}


def old_month_tasks(store, user, year, month, kind):
    ym = "%d-%02d" % (int(year), int(month))
    out = []
    for t in reversed(store.find("worktasks")):
        if t.get("state") == 6 or not t["startTime"][:7] <= ym <= t["endTime"][:7]:
            continue
        person = next((p for p in t["persons"] if p["userId"] == user["id"]), None)
        if kind == 1 and person:
            out.append(old_task_row(store, t, person))
        elif kind == 2 and t.get("createrId") == user["id"]:
            out.append(old_task_row(store, t, None))
    return out


@route("POST", r"mobile/v2/task/getMonthlyTaskList\.wt", auth=False)
def old_tasks(req):
    """The month's tasks the user carries out (type 1) or started (type 2)."""
    p = req.params
    return ok(old_month_tasks(req.store, old_user(req), p.get("year", 0), p.get("month", 0), int(p.get("type", 1))))


@route("POST", r"mobile/v2/task/getMonthlyRedSpotList\.wt", auth=False)
def old_task_spots(req):
    """Per month of the year: 1 where a task of the user's is still unread."""
    u = old_user(req)
    return ok([int(any(not r["isCheck"] for r in old_month_tasks(req.store, u, req.params.get("year", 0), m, 1))) for m in range(1, 13)])


# ---- older thought reports ----

def old_report_row(store, r):
    ts = int(time.mktime(time.strptime(r["gmtCreate"], "%Y-%m-%d %H:%M:%S")) * 1000)
    return {"report_id": r["id"], "report_name": r["reportName"], "gmt_create": ts,
            "user_name": (store.get("users", r["createUser"]) or {}).get("name", "")}


@route("POST", r"mobile/v1/getReportListSXHB\.lm", auth=False)
def old_reports(req):
    """Reports of a kind (1 thought report, 2 feelings): the user's own, or with userType the unit's
    reports of members of that kind."""
    u, p = old_user(req), req.params
    kind = int(p.get("reportType", 1))
    rows = [r for r in reversed(req.store.find("inforeports")) if r["reportType"] == kind]
    if p.get("userType") not in (None, "", "-1"):
        rows = [r for r in rows if r["createUnit"] == u.get("unitId") and int(r.get("userType", 100131)) == int(p["userType"])]
    else:
        rows = [r for r in rows if r["createUser"] == u["id"]]
    offset, limit = int(p.get("offset", 0)), int(p.get("limit", 10))
    return dict(ok(None), rows=[old_report_row(req.store, r) for r in rows[offset:offset + limit]], total=len(rows))


@route("POST", r"mobile/v1/getReportSXHBDetails\.lm", auth=False)
def old_report_detail(req):
    old_user(req)
    r = req.store.get("inforeports", str(req.params.get("reportId") or ""))
    if not r:
        return fail("汇报不存在")
    return dict(ok(None), reportName=r["reportName"], reportTime=old_report_row(req.store, r)["gmt_create"],
                reportFiles=[{"fileName": f.get("name", ""), "url": f.get("url", ""), "fileSize": f.get("size", 0)} for f in r.get("files") or []])


@route("POST", r"saas/co/api/wtremind")
def task_remind(req):
    """The starting unit reminds the executors who have not fed back (noticeType 1 app, 2 SMS, 3 both)."""
    t = req.store.get("worktasks", str(req.params.get("workTaskId") or ""))
    if not t:
        return fail("任务不存在")
    if t["createrUnitId"] not in [p["unitId"] for p in req.user["posts"] if p.get("partyWork")]:
        return fail("您不能催办该任务")
    waiting = [p["userId"] for p in t["persons"] if p["state"] != 2]
    t["urgeCount"] = t.get("urgeCount", 0) + 1
    req.store.put("worktasks", t)
    req.store.put("taskreminds", {"id": "%s:%d" % (t["id"], t["urgeCount"]), "workTaskId": t["id"], "userIds": waiting,
                                  "noticeType": int(req.params.get("noticeType") or 1), "from": req.user["id"], "time": now()})
    return ok(True)


def old_task(req):
    t = req.store.get("worktasks", str(req.params.get("id") or ""))
    if not t:
        raise Reply(200, fail("任务不存在"))
    return t


@route("POST", r"mobile/v2/task/getTaskDetail\.wt", auth=False)
def old_task_detail(req):
    """States as the older detail shows them: 6 to do, 7 overdue, 9 done (editable) for an executor;
    2 for the starter while someone has not done it, 4 when all have."""
    u, t = old_user(req), old_task(req)
    person = next((p for p in t["persons"] if p["userId"] == u["id"]), None)
    overdue = t["endTime"] < now()
    if str(req.params.get("type")) == "1" and person:
        state = "9" if person["state"] == 2 else ("7" if overdue else "6")
    else:
        state = "4" if task_state(t) == 4 else ("7" if overdue else "2")
    return ok({"title": t["title"], "content": t["content"], "startTime": t["startTime"], "endTime": t["endTime"],
               "checkOrglive": t.get("checkOrglive", 0), "fileInfo": t.get("fileInfo") or [], "state": state,
               "sendbackCount": len(t.get("sendbacks", [])), "isCreate": t.get("createrId") == u["id"], "createrId": t.get("createrId"),
               "unitId": t["createrUnitId"], "unitName": t.get("createrUnitName", ""),
               "receivedUnitName": person["unitName"] if person else ""})


@route("POST", r"mobile/v2/task/getTaskPersonList\.wt", auth=False)
def old_task_persons(req):
    """The executors' names, as the detail's participant tab shows them."""
    old_user(req)
    return ok("、".join(p["userName"] for p in old_task(req)["persons"]))


@route("POST", r"mobile/v2/task/getTaskFeedbackList\.wt", auth=False)
def old_task_feedback(req):
    old_user(req)
    done = [p for p in old_task(req)["persons"] if p["state"] == 2]
    page, size = max(int(req.params.get("page", 1)), 1), max(int(req.params.get("pageSize", 10)), 1)
    rows = [{"userName": p["userName"], "unitName": p["unitName"], "imgPath": p.get("icon", ""), "feedback": p["feedback"],
             "time": p["updateTime"], "month": p["updateTime"][5:7], "day": p["updateTime"][8:10],
             "hour": p["updateTime"][11:13], "minute": p["updateTime"][14:16]} for p in done]
    return ok({"total": len(rows), "list": rows[(page - 1) * size: page * size]})


def old_json_user(req):
    """The user of an older JSON call, which carries the session's passport header instead of uuid."""
    t = next(iter(req.store.find("tokens", passport=req.headers.get("passport") or "-")), None)
    if not t or t["expires"] < time.time():
        raise Reply(200, fail("该Token已经过期，请重新登录！", "8"))
    return req.store.get("users", t["userId"])


@route("POST", r"mobile/v2/task/(?P<kind>completeWorkTask|editWorkTask)\.wt", auth=False)
def old_task_complete(req):
    """An executor's feedback: 1 when kept."""
    u, t = old_json_user(req), old_task(req)
    if not str(req.params.get("feedback") or "").strip():
        return fail("请描述下任务")
    person = next((p for p in t["persons"] if p["userId"] == u["id"]), None)
    if not person:
        return fail("您不是该任务的执行人")
    person.update(state=2, feedback=req.params["feedback"], updateTime=now(), fileInfo=req.params.get("fileInfo") or [],
                  activities=req.params.get("activityIds") or [])
    req.store.put("worktasks", t)
    return ok(1)


@route("POST", r"mobile/v2/task/getPerWorkTask\.wt", auth=False)
def old_task_mine(req):
    """The executor's own feedback, for editing it."""
    u, t = old_user(req), old_task(req)
    p = next((x for x in t["persons"] if x["userId"] == u["id"]), None) or {}
    return ok({"feebackInfo": [{"feedback": p.get("feedback", ""), "fileInfo": p.get("fileInfo") or []}]})


@route("POST", r"saas/co/api/(?P<kind>addWorkTask|updateWorkTask)")
def task_save(req):
    """A unit starts a task (state 1) or keeps it as a draft (state 6) for the executors picked."""
    p, u = req.params, req.user
    if not str(p.get("title") or "").strip():
        return fail("请输入任务标题")
    unit = str(p.get("createrUnitId") or "")
    if unit not in [x["unitId"] for x in u["posts"] if x.get("partyWork")]:
        return fail("您不能以该组织发起任务")
    old = req.store.get("worktasks", str(p.get("workTaskId") or ""))
    if (req.path["kind"] == "addWorkTask") == bool(old):
        return fail("任务已存在" if old else "任务不存在")
    persons = [{"userId": str(x.get("userId")), "userName": x.get("userName", ""), "unitId": str(x.get("unitId") or ""),
                "unitName": unit_name(req.store, x.get("unitId")), "state": 1, "feedback": "", "checkOrglive": 0, "icon": "", "sex": ""}
               for x in p.get("workTaskPersonVoList") or []]
    if int(p.get("state") or 1) != 6 and (not persons or not p.get("startTime") or not p.get("endTime")):
        return fail("请选择执行人和任务时间")
    doc = dict(old or {"id": str(p.get("workTaskId") or 7000 + len(req.store.find("worktasks")) + 1), "createTime": now()},
               title=p["title"].strip(), content=p.get("content") or "", startTime=p.get("startTime") or "", endTime=p.get("endTime") or "",
               checkOrglive=int(p.get("checkOrglive") or 0), noticeType=p.get("noticeType"), state=int(p.get("state") or 1),
               createrId=u["id"], createrUnitId=unit, createrUnitName=unit_name(req.store, unit), persons=persons,
               workTaskType=p.get("workTaskType"), departmentId=p.get("departmentId"), leaderIds=p.get("leaderIds") or [])
    req.store.put("worktasks", doc)
    return ok(True)


@route("POST", r"saas/co/api/deleteBatchIdsWorkTask")
def task_delete_batch(req):
    """Deletes the tasks of the ids (我的草稿's 删除): those of a unit the user works for."""
    rows = [req.store.get("worktasks", str(i)) for i in req.params.get("workTaskIdList") or []]
    units = [x["unitId"] for x in req.user["posts"] if x.get("partyWork")]
    if not rows or any(not t or t["createrUnitId"] not in units for t in rows):
        return fail("无权删除该任务")
    for t in rows:
        req.store.delete("worktasks", t["id"])
    return ok(True)


@route("POST", r"saas/co/api/pendingtask/worktasksendback/page")
def task_sendbacks(req):
    """The send-backs of a task: for an executor (type 1) his own, for the starter all."""
    p = req.params
    t = req.store.get("worktasks", str(p.get("workTaskId") or ""))
    if not t:
        return fail("任务不存在")
    rows = t.get("sendbacks", [])
    if str(p.get("workTaskTypeCode")) == "1":
        rows = [s for s in rows if s["userId"] == req.user["id"]]
    return ok(page_of(rows, p))


# ---- supervising tasks ----

@route("GET", r"saas/co/api/getwtundolist")
def task_completion(req):
    """A task's executors by unit: state 2 those who have completed it, 1 those who have not."""
    t = req.store.get("worktasks", req.params.get("workTaskId", ""))
    if not t:
        return fail("任务不存在")
    done = req.params.get("state") == "2"
    units = {}
    for p in t["persons"]:
        if (p["state"] == 2) == done:
            units.setdefault(p["unitId"], []).append(p["userName"])
    rows = [{"unitName": unit_name(req.store, k), "userNameStr": "、".join(v), "stateFlag": 2 if done else 1} for k, v in units.items()]
    return ok(page_of(rows, req.params))


def started_in_month(store, unit, year, month):
    ym = "%s-%02d" % (year, int(month or 0))
    return [t for t in store.find("worktasks") if t["createrUnitId"] == unit and t.get("state") != 6
            and (not int(month or 0) or t["startTime"][:7] <= ym <= t["endTime"][:7])]


@route("GET", r"saas/co/api/work-task-statistic/listWorkTaskStatistic")
def task_supervise(req):
    """The unit's tasks of the month: how many are done, in progress and overdue."""
    p = req.params
    unit = p.get("unitId") or req.user.get("unitId")
    tasks = started_in_month(req.store, unit, p.get("year"), p.get("month"))
    states = [task_state(t) for t in tasks]
    row = {"unitId": unit, "unitName": unit_name(req.store, unit), "total": len(tasks), "finishTotal": states.count(4),
           "doingTotal": states.count(1), "expireTotal": states.count(3)}
    return ok(page_of([row] if tasks else [], p))


@route("GET", r"saas/co/api/work-task-statistic/listFinishWorkTask")
def task_unit_completion(req):
    """For the unit's tasks of the month, each receiving unit's count of done, undone, overdue and sent-back tasks."""
    p = req.params
    unit = p.get("unitId") or req.user.get("unitId")
    tasks = started_in_month(req.store, unit, p.get("year"), p.get("month"))
    rows = {}
    for t in tasks:
        for uid in dict.fromkeys(x["unitId"] for x in t["persons"]):
            mine = [x for x in t["persons"] if x["unitId"] == uid]
            r = rows.setdefault(uid, {"unitId": uid, "unitName": unit_name(req.store, uid), "total": 0, "finishTotal": 0,
                                      "undoTotal": 0, "overtimeTotal": 0, "sendbackTotal": 0})
            r["total"] += 1
            if all(x["state"] == 2 for x in mine):
                r["finishTotal"] += 1
            else:
                r["undoTotal" if t["endTime"] >= now() else "overtimeTotal"] += 1
            r["sendbackTotal"] += int(any(s["unitId"] == uid for s in t.get("sendbacks", [])))
    return ok({"ipage": page_of(list(rows.values()), p), "taskTotal": len(tasks)})
