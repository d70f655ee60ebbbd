# The later stages of a meeting (minutes, speeches, opinions, duties,
# heart-to-heart talks) and the committee term change's steps. Runs in server.py's module
# after meeting.py, whose helpers (mt_view, mt_procedure, mt_joined, term_step ...) it uses.

# ---- meeting minutes, one record per meeting type ----

def mt_live(store, mid):
    """The meeting of the id unless it was deleted."""
    m = store.get("meetings", str(mid or ""))
    return m if m and not m.get("deleted") else None


def mr_can_edit(req, m):
    return m["creator"] == req.user["id"] or m["unitId"] in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]


def mr_records(req, m):
    """The meeting's record of each of its types: what was written, else drawn from the meeting itself."""
    store, types = req.store, mt_types(req.store)
    units = {u["id"]: u["name"] for u in store.find("units")}
    people = [{"meetingUserId": a["userId"], "meetingUserName": (store.get("users", a["userId"]) or {}).get("name", ""),
               "unitId": a["unitId"], "unitName": units.get(a["unitId"], ""), "userType": int(a.get("userType") or 151301),
               "signType": int(a.get("signType") or 0), "isAttend": int(a.get("isSign") or 0)} for a in m.get("attendeesList", [])]
    leaves = [dict(leave_view(store, l), userName=(store.get("users", l["userId"]) or {}).get("name", ""), unitName=units.get(l["unitId"], ""))
              for l in store.find("leaves", meetingId=m["id"])]
    out = []
    for code in m["typeCode"].split(","):
        r = store.get("meetingrecords", "%s:%s" % (m["id"], code)) or {
            "meetingRecordId": "", "meetingTitle": m["title"], "meetingAddress": m.get("address", ""), "startTime": m["startTime"],
            "endTime": m["endTime"], "mainId": "", "mainName": "", "recordId": "", "recordName": "", "recordContent": "",
            "meetingRecordUserVoList": people, "sysFileVoList": [],
            "meetingRecordTopicVoList": [{"meetingRecordId": "", "meetingTopicId": t.get("topicId", ""), "topicContent": t["topicContent"],
                                          "contentAbstract": "", "topicResult": ""} for t in m.get("uaMeetingTopicVoList", [])]}
        out.append(dict(r, meetingId=m["id"], meetingTypeCode=code, uaUserLeaveVoList=leaves,
                        meetingTypeName=types.get(code, {}).get("activityTypeName", "")))
    return out


@route("GET", r"saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/activity/(?P<id>\d+)")
def meeting_records(req):
    m = mt_live(req.store, req.path["id"])
    return ok(mr_records(req, m)) if m else fail("该活动不存在或已删除")


RECORD_FIELDS = ("meetingTitle", "meetingAddress", "startTime", "endTime", "mainId", "mainName", "recordId", "recordName",
                 "recordContent", "meetingRecordUserVoList", "meetingRecordTopicVoList", "sysFileVoList")


@route("POST", r"saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/update")
def meeting_records_update(req):
    """Stores the records written for the meeting's types; only its unit's party workers (or its creator) write them."""
    rows = req.params.get("body") or []
    for r in rows:
        m = mt_live(req.store, r.get("meetingId"))
        if not m:
            return fail("该活动不存在或已删除")
        if not mr_can_edit(req, m):
            return fail("无权修改该活动的会议记录")
        if mt_status(m) != "151003":
            return fail("会议尚未结束，不能填写会议记录")
        if r.get("meetingTypeCode") not in m["typeCode"].split(","):
            return fail("会议类型不正确")
    for r in rows:
        rid = "%s:%s" % (r["meetingId"], r["meetingTypeCode"])
        old = req.store.get("meetingrecords", rid) or {}
        rec = dict({k: r.get(k) for k in RECORD_FIELDS}, id=rid, meetingRecordId=r.get("meetingRecordId") or old.get("meetingRecordId")
                   or str(secrets.randbelow(9 * 10 ** 17) + 10 ** 17), modifyBy=req.user["id"], modifyAt=mt_now())
        rec["meetingRecordTopicVoList"] = [dict(t, meetingRecordId=rec["meetingRecordId"]) for t in rec["meetingRecordTopicVoList"] or []]
        rec["sysFileVoList"] = [f for f in rec["sysFileVoList"] or [] if f.get("path") or f.get("alikey")]
        req.store.put("meetingrecords", rec)
    return ok("")


# ---- duties carried out after a meeting, and the work tasks it is tied to ----

@route("POST", r"saas/ua/api/unitactivity/meeting/update/saveDuty")
def meeting_duty(req):
    """How the meeting's decisions were carried out (rich text), written by its unit's party workers."""
    m = mt_live(req.store, req.params.get("id"))
    if not m:
        return fail("该活动不存在或已删除")
    if not mr_can_edit(req, m):
        return fail("无权修改该活动")
    if not str(req.params.get("duty") or "").strip():
        return fail("请输入落实情况")
    req.store.put("meetings", dict(m, duty=req.params["duty"]))
    return ok(True)


@route("GET", r"saas/co/api/getRelatedWorkTaskList")
def unit_tasks_of_month(req):
    """The work tasks of the unit (started by it, or with its members as executors) running in the month."""
    unit = str(req.params.get("unitId") or "")
    rows = [dict(task_row(req.store, t), unitId=unit) for t in reversed(req.store.find("worktasks"))
            if t.get("state") != 6 and in_month(t, req.params)
            and (t["createrUnitId"] == unit or any(p["unitId"] == unit for p in t["persons"]))]
    return ok(page_of(rows, req.params))


def meeting_tasks(req):
    """The work tasks tied to a meeting (getRelatedWorkTaskFinishedList by activityId)."""
    rows = []
    for link in req.store.find("worktaskactivities", activityId=str(req.params.get("activityId") or "")):
        t = req.store.get("worktasks", link["workTaskId"])
        if t:
            row = task_row(req.store, t)
            rows.append(dict(link, title=t["title"], content=t["content"], endTime=t["endTime"], unitName=row["unitName"],
                             status={1: "进行中", 3: "已逾期", 4: "已完成"}.get(row["state"], "已结束")))
    return ok(page_of(rows, req.params))


@route("POST", r"saas/co/api/workTaskActivity/new")
def meeting_tasks_add(req):
    links = req.params.get("body") or []
    for l in links:
        m = mt_live(req.store, l.get("activityId"))
        if not m or not req.store.get("worktasks", str(l.get("workTaskId") or "")):
            return fail("活动或任务不存在")
        if not mr_can_edit(req, m):
            return fail("无权修改该活动")
    for l in links:
        lid = "%s:%s" % (l["activityId"], l["workTaskId"])
        req.store.put("worktaskactivities", {"id": lid, "activityId": str(l["activityId"]), "workTaskId": str(l["workTaskId"]),
                                             "unitId": str(l.get("unitId") or ""), "userId": req.user["id"]})
    return ok(True)


@route("POST", r"saas/co/api/workTaskActivity/delete")
def meeting_tasks_remove(req):
    for l in req.params.get("body") or []:
        link = req.store.get("worktaskactivities", str(l.get("id") or ""))
        m = link and mt_live(req.store, link["activityId"])
        if m and not mr_can_edit(req, m):
            return fail("无权修改该活动")
        if link:
            req.store.delete("worktaskactivities", link["id"])
    return ok(True)


# ---- a participant's speech on each topic of the meeting, and the speech materials ----

def sp_rows(req, m, user_id):
    """The user's speech on each topic under each of the meeting's types: what was written, else empty."""
    types, out = mt_types(req.store), []
    for code in m["typeCode"].split(","):
        for t in m.get("uaMeetingTopicVoList", []):
            sid = "%s:%s:%s:%s" % (m["id"], code, t.get("topicId", ""), user_id)
            out.append(req.store.get("speeches", sid) or {
                "id": sid, "meetingRecordId": m["id"], "meetingTypeCode": code, "topicId": t.get("topicId", ""),
                "meetingTypeName": types.get(code, {}).get("activityTypeName", ""), "topicContent": t["topicContent"],
                "userId": user_id, "content": ""})
    return out


@route("GET", r"saas/ua/api/unitactivity/getMeetingRecordTopicSpeak")
def meeting_speeches(req):
    m = mt_live(req.store, req.params.get("meetingId"))
    if not m:
        return fail("该活动不存在或已删除")
    if not mt_joined(m, req.user["id"]):
        return fail("您不是该活动的参会人员")
    return ok(sp_rows(req, m, req.user["id"]))


@route("POST", r"saas/ua/api/unitactivity/updateMeetingRecordTopicSpeak")
def meeting_speeches_update(req):
    """Stores the user's own speeches; each must belong to a topic of a meeting the user attends and hold text."""
    rows = req.params.get("body") or []
    for r in rows:
        m = mt_live(req.store, r.get("meetingRecordId"))
        if not m or not mt_joined(m, req.user["id"]):
            return fail("您不是该活动的参会人员")
        if r.get("id") not in [x["id"] for x in sp_rows(req, m, req.user["id"])]:
            return fail("发言议题不存在")
        if not str(r.get("content") or "").strip():
            return fail("有发言内容还未填写")
    for r in rows:
        old = next(x for x in sp_rows(req, mt_live(req.store, r["meetingRecordId"]), req.user["id"]) if x["id"] == r["id"])
        req.store.put("speeches", dict(old, content=r["content"], modifyAt=mt_now()))
    return ok(True)


@route("GET", r"saas/ua/api/meeting/ua-meeting-speak-material/getSpeakMaterialPage")
def speak_materials(req):
    """The speaking outlines and comparison materials handed in for the meeting, with who wrote them."""
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    rows = []
    for s in req.store.find("speakmaterials", meetingId=str(req.params.get("meetingId") or "")):
        u = req.store.get("users", s["userId"]) or {}
        rows.append(dict(s, userName=u.get("name", ""), unitName=units.get(s.get("unitId"), "")))
    return ok(page_of(rows, req.params))


# ---- an activity's likes and its place in the user's favourites (*.life) ----

def old_act_favs(req, user, aid):
    return [f for f in req.store.find("oldfavs", userId=user["id"]) if str(f["category"]) == "2" and str(f["item"]["activityId"]) == str(aid)]


def old_act(req):
    a = req.store.get("activities", str(req.params.get("activityId", "")))
    if not a:
        raise Reply(200, fail("活动已被删除"))
    return a


@route("POST", r"mobile/v1/insertActivitySupporter\.life", auth=False)
def old_act_like(req):
    user, a = app_user(req), old_act(req)
    if user["id"] in a.get("supporters", []):
        return fail("已赞过该活动")
    req.store.put("activities", dict(a, supporters=a.get("supporters", []) + [user["id"]]))
    return ok("")


@route("POST", r"mobile/v1/insertActivityCollection\.life", auth=False)
def old_act_collect(req):
    """Kept among the user's favourites as an activity (category 2), as the favourites page lists them."""
    user, a = app_user(req), old_act(req)
    if old_act_favs(req, user, a["id"]):
        return fail("已收藏该活动")
    now = mt_now()
    key = str(secrets.randbelow(9 * 10 ** 8) + 10 ** 8)
    req.store.put("oldfavs", {"id": "of" + key, "userId": user["id"], "category": 2, "key": key, "item": {
        "collectionId": int(key), "activityId": int(a["id"]), "activityName": a["title_name"], "activityIntr": a.get("activity_intr", ""),
        "startTime": a["start_time"][:16], "unitName": (req.store.get("units", a["unitId"]) or {}).get("name", ""),
        "activityStatus": 0 if now < a["start_time"] else 1 if now <= a["end_time"] else 2}})
    return ok("")


@route("POST", r"mobile/v1/delActivityCollection\.life", auth=False)
def old_act_uncollect(req):
    user, a = app_user(req), old_act(req)
    favs = old_act_favs(req, user, a["id"])
    if not favs:
        return fail("未收藏该活动")
    for f in favs:
        req.store.delete("oldfavs", f["id"])
    return ok("")


# ---- leave approval: a leave request runs as a one-step flow for its approvers ----

def flow_todo(req, task, kind, title, content, end=""):
    """Puts a flow's open task among its handler's todos; opening it leads to the task by its form key."""
    unit = req.store.get("units", task["tenantId"]) or {}
    req.store.put("todos", {"id": "wf" + task["id"], "userIds": [task["assignee"]], "title": title, "content": content,
                            "formKey": task["formKey"], "startTime": mt_now(), "endTime": end, "startUnitName": unit.get("name", ""),
                            "unitId": task["tenantId"], "taskType": 0, "businessState": 1, "stateName": "待审批", "canBeDelete": False,
                            "businessType": kind, "businessId": task["buId"], "flowId": task["id"], "extension": "", "readBy": []})


def leave_flow(req, leave, m):
    """Opens the approvers' tasks of the leave's flow and puts it among their todos."""
    lid = leave["id"]
    req.store.put("wfprocs", {"id": lid, "buId": lid, "buCategory": 10150012, "key": "activity-leave", "sponsor": req.user["id"], "state": "running"})
    for uid in leave["approvers"]:
        approver = req.store.get("users", uid) or {}
        tid = secrets.token_hex(8)
        req.store.put("wftasks", {"id": tid, "buId": lid, "buCategory": 10150012, "formKey": "wf.act.leave.151002", "name": "请假审批",
                                  "node": 0, "assignee": uid, "tenantId": approver.get("unitId") or "", "state": "todo", "startTime": mt_now()})
        flow_todo(req, req.store.get("wftasks", tid), 10150012, "请假审批：%s申请%s请假" % (req.user["name"], m["title"]),
                  leave["businessDesc"], m["startTime"])


def leave_view(store, leave):
    """The leave with its flow's outcome: 151003 approved, 151004 rejected, and who decided with what comment."""
    proc = store.get("wfprocs", leave["id"])
    state = {"passed": 151003, "rejected": 151004}.get((proc or {}).get("state"), leave["businessState"])
    done = [t for t in store.find("wftasks", buId=leave["id"], state="done") if t["node"] == 0]
    who = (store.get("users", done[-1]["assignee"]) or {}).get("name", "") if done else leave["assigneeUserName"]
    return dict(leave, businessState=state, comment=done[-1]["comment"] if done else leave["comment"], assigneeUserName=who)


@route("GET", r"saas/ua/api/unitactivity/uaUser/getActivityLeaveDetais")
def meeting_leave_detail(req):
    """The leave request as its approver reads it: who asks, from which branch, for which meeting and why."""
    leave = req.store.get("leaves", str(req.params.get("id") or ""))
    if not leave or req.user["id"] not in leave["approvers"] + [leave["userId"]]:
        return fail("请假记录不存在")
    m, u = req.store.get("meetings", leave["meetingId"]), req.store.get("users", leave["userId"]) or {}
    return ok(dict(leave_view(req.store, leave), userName=u.get("name", ""), sex=100352 if u.get("sex") == 2 else 100351,
                   unitName=(req.store.get("units", leave["unitId"]) or {}).get("name", ""), title=m["title"],
                   typeName=mt_view(req, m)["typeCodeName"], startTime=m["startTime"], endTime=m["endTime"]))


# ---- term change steps: education, thought work and the meetings tied to a step ----

@route("POST", r"saas/lt/api/lstrans/lt-transition-thought/insert")
def term_thought_new(req):
    return term_step(req, "150010", {})


def term_step_of(req, bid):
    """The step by its business id, if the user does party work in its unit."""
    step = req.store.get("termsteps", str(bid or ""))
    if not step:
        raise Reply(200, fail("换届信息不存在"))
    if step["unitId"] not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]:
        raise Reply(200, fail("无权办理该组织的换届"))
    return step


@route("POST", r"saas/lt/api/lstrans/lt-transition-education/insert")
def term_education_new(req):
    return term_step(req, "150005", {})


def term_step_done(req, kind):
    """Files a step that the meetings tied to it make up (education, thought work); none tied is refused."""
    step = term_step_of(req, req.path["id"])
    if step["businessType"] != kind:
        return fail("换届信息不存在")
    if not req.store.find("relatedmeetings", businessId=step["businessId"]):
        return fail("请先关联活动")
    req.store.put("termsteps", dict(step, businessState="151003", completeTime=mt_now()))
    return ok(True)


@route("POST", r"saas/lt/api/lstrans/lt-transition-thought/update/(?P<id>[^/]+)")
def term_thought_done(req):
    return term_step_done(req, "150010")


@route("POST", r"saas/lt/api/lstrans/lt-transition-education/update/(?P<id>[^/]+)")
def term_education_done(req):
    return term_step_done(req, "150005")


@route("GET", r"saas/lt/api/lstrans/lt-related-meeting/(?P<id>[^/]+)/list")
def term_meetings(req):
    out = []
    for r in req.store.find("relatedmeetings", businessId=req.path["id"]):
        m = mt_live(req.store, r["activityId"])
        if m:
            v = mt_view(req, m)
            out.append({"id": m["id"], "title": m["title"], "content": m.get("content", ""), "startTime": m["startTime"],
                        "endTime": m["endTime"], "statusName": int(v["status"]), "createUnit": v["unitName"],
                        "typeCodeName": v["typeCodeName"], "processName": v["processName"], "additionalContent": r.get("content") or ""})
    return ok(out)


@route("POST", r"saas/lt/api/lstrans/lt-related-meeting/new")
def term_meeting_tie(req):
    step, m = term_step_of(req, req.params.get("businessId")), mt_live(req.store, req.params.get("activityId"))
    if not m:
        return fail("该活动不存在或已删除")
    req.store.put("relatedmeetings", {"id": "%s:%s" % (step["businessId"], m["id"]), "businessId": step["businessId"],
                                      "activityId": m["id"], "content": req.params.get("content") or "", "createBy": req.user["id"]})
    return ok(True)


@route("POST", r"saas/lt/api/lstrans/lt-related-meeting/remove")
def term_meeting_untie(req):
    step = term_step_of(req, req.params.get("businessId"))
    rid = "%s:%s" % (step["businessId"], req.params.get("activityId"))
    if not req.store.get("relatedmeetings", rid):
        return fail("该活动未关联")
    req.store.delete("relatedmeetings", rid)
    return ok(True)


@route("POST", r"saas/lt/api/lstrans/lt-related-meeting/updateAdditional")
def term_meeting_note(req):
    step = term_step_of(req, req.params.get("businessId"))
    r = req.store.get("relatedmeetings", "%s:%s" % (step["businessId"], req.params.get("activityId")))
    if not r:
        return fail("该活动未关联")
    req.store.put("relatedmeetings", dict(r, content=req.params.get("content") or ""))
    return ok(True)


# ---- asking to hold the election later or earlier, approved by the unit above ----

def postpone_view(req, p):
    """The request with its flow's state: 151001 not sent yet, 151002 waiting, 151003 approved, 151004 refused."""
    proc = req.store.get("wfprocs", p["id"])
    state = {"running": 151002, "passed": 151003, "rejected": 151004}.get((proc or {}).get("state"), 151001)
    return dict(p, state=state, unitName=(req.store.get("units", p["unitId"]) or {}).get("name", ""))


@route("POST", r"saas/lt/api/lstrans/lt-postpone-application/insert")
def term_postpone_new(req):
    p = req.params
    t = req.store.get("transitions", str(p.get("transId") or ""))
    if not t or t["unitId"] != str(p.get("unitId")):
        return fail("换届信息不存在")
    if t["unitId"] not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]:
        return fail("无权办理该组织的换届")
    if not re.fullmatch(r"-?[1-9]\d?", str(p.get("monthPeriod") or "")):
        return fail("月数不正确")
    if not str(p.get("reason") or "").strip():
        return fail("请填写申请原因")
    if any(postpone_view(req, x)["state"] in (151002, 151003) for x in req.store.find("postponements", transId=t["transId"])):
        return fail("已提交换届申请")
    if not p.get("id"):
        return fail("业务ID不能为空")
    req.store.put("postponements", {"id": str(p["id"]), "unitId": t["unitId"], "transId": t["transId"], "monthPeriod": int(p["monthPeriod"]),
                                    "reason": p["reason"], "createBy": req.user["id"], "createAt": mt_now()})
    return ok(1)


# ---- the committee's candidates: who is nominated and on what basis ----

@route("POST", r"saas/lt/api/lstrans/lt-transition-candidate-basis/insert")
def term_candidates_new(req):
    return term_step(req, "150006", {"basisContent": ""})


def term_candidate_step(req, trans_id):
    step = next(iter(req.store.find("termsteps", transId=str(trans_id or ""), businessType="150006")), None)
    if not step:
        raise Reply(200, fail("换届信息不存在"))
    return term_step_of(req, step["businessId"])


@route("GET", r"saas/lt/api/lstrans/lt-transition-candidate-basis/detail/(?P<transId>[^/]+)")
def term_candidate_basis(req):
    step = term_candidate_step(req, req.path["transId"])
    return ok({"id": step["businessId"], "unitId": step["unitId"], "transitionId": step["transId"], "basisContent": step.get("basisContent", "")})


@route("POST", r"saas/lt/api/lstrans/lt-transition-candidate-basis/update")
def term_candidate_basis_update(req):
    """Keeps the basis; with state 151003 the list is handed in, which needs a candidate."""
    p = req.params
    step = term_candidate_step(req, p.get("transitionId"))
    done = str(p.get("businessState")) == "151003"
    if done and not req.store.find("candidates", transId=step["transId"]):
        return fail("请添加候选人")
    req.store.put("termsteps", dict(step, basisContent=p.get("basisContent") or "",
                                    **({"businessState": "151003", "completeTime": mt_now()} if done else {})))
    return ok(True)


@route("GET", r"saas/lt/api/lstrans/lt-transition-candidate-list/list/(?P<transId>[^/]+)")
def term_candidate_list(req):
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    rows = []
    for c in req.store.find("candidates", transId=req.path["transId"]):
        u = req.store.get("users", c["userId"]) or {}
        post = next((x["postName"] for x in u.get("posts", []) if x["unitId"] == c["unitId"]), "")
        rows.append({"id": c["userId"], "userName": u.get("name", ""), "unitName": units.get(c["unitId"], ""), "postName": post,
                     "icon": u.get("icon", ""), "sex": 100352 if u.get("sex") == 2 else 100351})
    return ok(page_of(rows, {"pageSize": 1000}))


@route("POST", r"saas/lt/api/lstrans/lt-transition-candidate-list/insert")
def term_candidate_add(req):
    step = term_candidate_step(req, req.params.get("transitionId"))
    ids = [str(i) for i in req.params.get("userIds") or []]
    members = {u["id"] for u in unit_members(req.store, step["unitId"])}
    if not ids or any(i not in members for i in ids):
        return fail("候选人须为本组织党员")
    for i in ids:
        req.store.put("candidates", {"id": "%s:%s" % (step["transId"], i), "transId": step["transId"], "userId": i, "unitId": step["unitId"]})
    return ok(True)


@route("POST", r"saas/lt/api/lstrans/lt-transition-candidate-list/delete/(?P<transId>[^/]+)/(?P<userId>[^/]+)")
def term_candidate_remove(req):
    step = term_candidate_step(req, req.path["transId"])
    if not req.store.get("candidates", "%s:%s" % (step["transId"], req.path["userId"])):
        return fail("候选人不存在")
    req.store.delete("candidates", "%s:%s" % (step["transId"], req.path["userId"]))
    return ok(True)


@route("GET", r"saas/lt/api/lstrans/lt-postpone-application/getDetailById/(?P<id>[^/]+)")
def term_postpone_detail(req):
    """The request as its approver (or its unit's party workers) reads it."""
    p = req.store.get("postponements", req.path["id"])
    approvers = [t["assignee"] for t in req.store.find("wftasks", buId=req.path["id"]) if t["node"] >= 0]
    if not p or (req.user["id"] not in approvers and p["unitId"] not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]):
        return fail("换届申请不存在")
    return ok(postpone_view(req, p))


# ---- an activity's record written the older way (*.life) ----

def old_act_editor(req, a, refused="无权填写该活动记录"):
    """A post holder of the activity's unit may write its record (and edit it)."""
    user = app_user(req)
    if a["unitId"] not in [p["unitId"] for p in user.get("posts", []) if p.get("partyWork")]:
        raise Reply(200, fail(refused))
    return user


def old_act_record(a, r):
    """The activity's record of its tag, as written or as the activity starts it."""
    return {"activity_id": int(a["id"]), "tagIds": a["tagId"], "tagNames": a["tagName"], "activity_tag_id": a["tagId"],
            "startTime": a["start_time"], "activityName": a["title_name"], "location": a.get("activity_address", ""),
            "activity_title": r.get("activity_title", ""), "hoster": r.get("hoster", ""), "noter": r.get("noter", ""),
            "speaker": r.get("speaker", ""), "leader": r.get("leader", ""), "record_addr": r.get("record_addr", ""),
            "record_time": r.get("record_time", ""), "activity_mes": r.get("activity_mes", ""), "sign_user": r.get("sign_user", ""),
            "offline_sign_user": r.get("offline_sign_user", ""), "due_count": r.get("due_count", 0)}


@route("POST", r"mobile/v1/getActivityRecordInfo\.life", auth=False)
def old_act_record_info(req):
    a = old_act(req)
    old_act_editor(req, a)
    people = [u for u in req.store.find("users") if u["id"] in a["participants"]]
    rec = req.store.get("activityrecords", "%s:%s" % (a["id"], a["tagId"])) or {}
    return ok({"activity_intr": a.get("activity_intr", ""), "participantNums": len(people), "record": [old_act_record(a, rec)],
               "participantPeoples": [{"operUserId": u["id"], "operUserName": u["name"], "mobilePhone": u["mobile"], "operUnitId": u["unitId"],
                                       "signStatus": 0 if u["id"] in a.get("signed", []) else 2} for u in people]})


@route("POST", r"mobile/v1/insertOrEditActivityRecord\.life", auth=False)
def old_act_record_save(req):
    """Each record is kept under its activity and tag, as the detail's record list reads it."""
    for r in req.params.get("records") or []:
        a = req.store.get("activities", str(r.get("activityId", "")))
        if not a:
            return fail("活动已被删除")
        old_act_editor(req, a)
        signed = [x for x in (r.get("signUsers") or "").split("##") if x]
        req.store.put("activityrecords", {
            "id": "%s:%s" % (a["id"], r.get("tagId") or a["tagId"]), "activityId": a["id"], "activity_id": int(a["id"]),
            "activity_tag_id": r.get("tagId") or a["tagId"], "activity_tag_name": a["tagName"], "activity_title": r.get("recordTitle", ""),
            "hoster": r.get("hoster", ""), "noter": r.get("noter", ""), "speaker": r.get("speaker", ""), "leader": r.get("leader", ""),
            "record_addr": r.get("recordAddr", ""), "record_time": r.get("recordTime", ""), "activity_mes": r.get("activityMes", ""),
            "sign_user": "##".join(signed), "offline_sign_user": r.get("offlineSignUsers", ""), "due_count": r.get("dueCount", 0),
            "absenteeCount": max(0, int(r.get("dueCount") or 0) - len(signed)), "recordFiles": [], "activityImgPaths": []})
    return ok("")


# ---- an activity edited the older way (*.life) ----

@route("POST", r"mobile/v1/editInfoActivity\.life", auth=False)
def old_act_edit(req):
    """A post holder of the activity's unit changes its description, time, place and sign-in point."""
    p, a = req.params, old_act(req)
    old_act_editor(req, a, "无权编辑该活动")
    if not str(p.get("activityIntr") or "").strip():
        return fail("请输入活动描述")
    if not (p.get("startTime") and p.get("endTime")) or p["startTime"] >= p["endTime"]:
        return fail("请选择活动时间")
    a = dict(a, activity_intr=p["activityIntr"].strip(), start_time=p["startTime"][:16] + ":00", end_time=p["endTime"][:16] + ":00",
             activity_address=p.get("activityAddress") or a.get("activity_address", ""))
    if p.get("locationX"):
        a.update(activity_addX=p["locationX"], activity_addY=p.get("locationY", ""))
    req.store.put("activities", a)
    return ok("编辑成功")
