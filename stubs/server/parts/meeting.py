# Meetings / organisational life (三会一课) and the committee term
# change. Run inside server.py's module (route, ok, fail, page_of, find_user ... at hand).

# ---- meetings: types, lists, detail ----

STATUS_NAMES = {"151010": "未开始", "151007": "进行中", "151003": "已结束", "151001": "草稿"}


def mt_now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def mt_types(store):
    return {t["activityTypeCode"]: t for t in store.find("activityTypes")}


def mt_status(m):
    """Draft (151001) while not published; then by the clock: not started, running, ended."""
    if m.get("draft"):
        return "151001"
    now = mt_now()
    return "151010" if now < m["startTime"] else "151007" if now <= m["endTime"] else "151003"


def mt_procedure(store, m):
    """The meeting's stage: the open approval node while its flow runs, else the stage it has reached."""
    proc = store.get("wfprocs", m["id"])
    if proc and proc["state"] == "running":
        flow = store.get("wfflows", proc["key"]) or {"nodes": []}
        open_nodes = [t["node"] for t in store.find("wftasks", buId=m["id"], state="todo")]
        if open_nodes and open_nodes[0] < len(flow["nodes"]):
            return flow["nodes"][open_nodes[0]].get("procedureCode", "151602")
    if proc and proc["state"] == "passed" and (store.get("wfflows", proc["key"]) or {}).get("endCode"):
        return store.get("wfflows", proc["key"])["endCode"]  # a flow through the meeting's last stages
    if proc and proc["state"] == "rejected" and m["procedureCode"] == "151601":
        return "151004"
    if proc and proc["state"] == "passed" and m["procedureCode"] == "151601":
        # approved: a members' meeting (or a democratic life meeting, a talk) gathers opinions first
        return "151603" if set(m["typeCode"].split(",")) & {"151101", "151111", "151114"} else "151605"
    return m["procedureCode"]


def mt_view(req, m):
    """The meeting as the app reads it (MeetingBean / EventMeetingInfoBean)."""
    store, types = req.store, mt_types(req.store)
    units = {u["id"]: u["name"] for u in store.find("units")}
    names = [types[c]["activityTypeName"] for c in m["typeCode"].split(",") if c in types]
    procedure = mt_procedure(store, m)
    attendees = []
    for a in m.get("attendeesList", []):
        u = store.get("users", str(a.get("userId"))) or {}
        attendees.append(dict(a, userName=u.get("name", a.get("userName", "")), unitName=units.get(str(a.get("unitId")), ""),
                              meetingId=m["id"]))
    me = req.user["id"]
    study, docs = linked_learning(req, m)  # parts/study.py
    return dict(m, typeCodeName=",".join(names), unitName=units.get(m["unitId"], ""), procedureCode=procedure,
                status=mt_status(m), statusName=STATUS_NAMES.get(mt_status(m), ""), attendeesList=attendees,
                processName=EVENT_STAGES.get(procedure, ""),
                createName=(store.get("users", m.get("creator", "")) or {}).get("name", ""),
                commentCount=str(len(store.find("comments", businessId=m["id"]))),
                praiseCount=str(len([o for o in store.find("operations") if o.get("businessId") == m["id"]
                                     and str(o.get("type")) == "10150014"])),
                isUnitPartyMember=any(str(a.get("userId")) == me for a in attendees),
                studyInfos=[{"id": c["id"], "name": c["title"]} for c in study], studyCount=len(study),
                documentInfos=[{"id": d["id"], "name": d["fileName"]} for d in docs], documentCount=len(docs))


EVENT_STAGES = {"151601": "拟定议题", "151602": "领导审批", "151603": "意见收集", "151604": "领导审批", "151605": "完善材料",
                "151606": "会议记录", "151607": "会议确认", "151608": "责任落实", "151003": "已完成", "151004": "驳回",
                "151011": "已撤销"}


def mt_page(req, rows):
    """Filters of the list calls (type, status, keywords), newest first, one page."""
    p = req.params
    codes = p.get("typeCodes") or ([p["typeCode"]] if p.get("typeCode") else [])
    if codes:
        rows = [m for m in rows if set(codes) & set(m["typeCode"].split(","))]
    statuses = [s for s in str(p.get("status") or "").split("##") if s]
    if statuses:
        rows = [m for m in rows if mt_status(m) in statuses]
    words = p.get("inputParam") or p.get("keywords")
    if words:
        rows = [m for m in rows if words in m["title"]]
    if p.get("startTime") and p.get("endTime"):
        rows = [m for m in rows if p["startTime"] <= m["startTime"] <= p["endTime"]]
    rows = sorted(rows, key=lambda m: m["startTime"], reverse=True)
    return ok(page_of([mt_view(req, m) for m in rows], p))


def mt_published(store):
    return [m for m in store.find("meetings") if not m.get("draft") and not m.get("deleted")]


def mt_joined(m, user_id):
    return any(str(a.get("userId")) == user_id for a in m.get("attendeesList", []))


@route("GET", r"saas/ua/api/unitactivity/meeting/get/activityType")
def meeting_types(req):
    return ok(sorted(req.store.find("activityTypes"), key=lambda t: t["tagId"]))


@route("GET", r"saas/uc/api/unitcfg/findUnitConfigTimeByUnitId")
def meeting_day(req):
    """The unit's fixed monthly activity day (主题党日), if it set one."""
    unit = req.store.get("units", str(req.params.get("unitId") or "")) or {}
    day = unit.get("activityDay", 0)
    return ok({"unitId": unit.get("id"), "day": day, "name": "主题党日", "type": "120011", "value": str(day)} if day else None)


@route("POST", r"saas/ua/api/unitactivity/meeting/page")
@route("POST", r"saas/ua/api/unitactivity/meeting/page/forunit")
def meetings_of_unit(req):
    unit = str(req.params.get("unitId") or req.user.get("unitId") or "")
    # drafts (151001) are listed to their author when asked for (草稿箱)
    drafts = [m for m in req.store.find("meetings", creator=req.user["id"]) if m.get("draft") and not m.get("deleted")
              ] if "151001" in str(req.params.get("status") or "").split("##") else []
    return mt_page(req, [m for m in mt_published(req.store) + drafts if m["unitId"] == unit])


@route("POST", r"saas/ua/api/unitactivity/meeting/page/new/web")
@route("POST", r"saas/ua/api/unitactivity/meeting/page/new/app")
def meetings_started_here(req):
    """本组织发起的: the meetings the unit started."""
    return meetings_of_unit(req)


@route("POST", r"saas/ua/api/unitactivity/meeting/page/myself")
@route("POST", r"saas/ua/api/unitactivity/meeting/app/getUserActivityForApp")
def meetings_i_join(req):
    """本人参与的: the meetings the user is asked to."""
    return mt_page(req, [m for m in mt_published(req.store) if mt_joined(m, req.user["id"])])


@route("POST", r"saas/ua/api/unitactivity/meeting/page/new/others")
def meetings_of_others(req):
    """非本组织发起但组织有人参与的: other units' meetings that members of this unit join."""
    unit = str(req.params.get("unitId") or req.user.get("unitId") or "")
    members = {u["id"] for u in req.store.find("users") if u.get("unitId") == unit}
    return mt_page(req, [m for m in mt_published(req.store) if m["unitId"] != unit
                         and any(str(a.get("userId")) in members for a in m.get("attendeesList", []))])


@route("GET", r"saas/ua/api/unitactivity/meeting/get/(?P<id>\d+)")
def meeting_info(req):
    m = req.store.get("meetings", req.path["id"])
    if not m or m.get("deleted"):
        return fail("该活动不存在或已删除")
    return ok(mt_view(req, m))


@route("GET", r"saas/ua/api/vote/detail/list/batch")
def meeting_votes(req):
    """The votes kept for the topics named (businessId: a topic id); none kept: an empty list."""
    topics = req.params.get("businessId") or []
    topics = topics if isinstance(topics, list) else [topics]
    return ok([v for v in req.store.find("votes") if v.get("businessId") in topics])


@route("GET", r"saas/ua/api/vote/user/query/voted/status")
def meeting_voted_status(req):
    """Whether the caller has voted in the meeting: the plain vote and the democratic appraisal."""
    m = req.store.get("meetings", str(req.params.get("activityId") or ""))
    if not m or m.get("deleted"):
        return fail("该活动不存在或已删除")
    me = req.user["id"]
    return ok({"normalVoted": me in m.get("voted", []), "democraticVoted": me in m.get("democraticVoted", [])})


@route("GET", r"saas/uc/api/unitcfg/get/(?P<unitId>[^/]+)/type/(?P<type>\d+)")
def unit_config_of_type(req):
    """A unit's settings of one type (120010: the stages its meetings go through), else its parent's."""
    unit = req.store.get("units", req.path["unitId"])
    while unit:
        rows = req.store.find("unitcfgs", unitId=unit["id"], type=int(req.path["type"]))
        if rows:
            return ok(rows)
        unit = req.store.get("units", unit.get("parentId") or "")
    return ok([])


@route("POST", r"saas/uc/api/unitcfg/get/unit/activity/type/code/info")
def meeting_group_codes(req):
    """The group (TXTH, OTHER, SHH, SHYK) a unit files a meeting type under; none for most units."""
    codes = str(req.params.get("typeCode") or "").split(",")
    return ok([{"groupCode": g["groupCode"], "typeCode": g["typeCode"]} for g in req.store.find("activityGroups")
               if g["unitId"] == str(req.params.get("unitId")) and g["typeCode"] in codes])


@route("GET", r"saas/uc/api/common/operation/(?P<userId>[^/]+)/history/(?P<businessId>[^/]+)")
def operation_state(req):
    """Whether the user liked (10150014) and collected (10150017) the item."""
    mine = {str(o.get("type")) for o in req.store.find("operations", userId=req.user["id"])
            if str(o.get("businessId")) == req.path["businessId"]}
    return ok({"liked": "10150014" in mine, "collected": "10150017" in mine})


@route("GET", r"saas/uc/api/common/comment/page/(?P<businessId>[^/]+)/images")
def comment_images(req):
    """The photos of an item's comments, newest first."""
    rows = sorted(req.store.find("comments", businessId=req.path["businessId"]), key=lambda c: c["modifyAt"], reverse=True)
    return ok(page_of([i for c in rows for i in c.get("commentImages") or []], req.params))


# ---- people picker: the unit tree (saas/uc/api/uc-tree/getMultiUcTree) is answered in older.py ----

# ---- new meeting, drafts ----

MEETING_FIELDS = ("title", "unitId", "typeCode", "startTime", "endTime", "isSign", "address", "latitude", "longitude",
                  "uaMeetingTopicVoList", "content", "sendType", "isCreateChatGroup", "isReport", "isVote", "createBy",
                  "comprehensiveOpinion", "secretaryOpinion", "studyInfos", "documentInfos", "isLearningDuration",
                  "meetingLabelVoList")


def mt_fill(req, m, draft):
    """Copies the form into the meeting; a published one must have a title, attendees and a time span."""
    p = req.params
    for k in MEETING_FIELDS:
        if k in p:
            m[k] = p[k] if p[k] is not None else ""
    m["unitId"], m["typeCode"] = str(m.get("unitId") or req.user.get("unitId") or ""), str(m.get("typeCode") or "")
    people = []
    for i, a in enumerate(p.get("attendeesList") or m.get("attendeesList") or []):
        people.append({"id": "%s%02d" % (m["id"], i + 1), "userId": str(a.get("userId")), "unitId": str(a.get("unitId") or ""),
                       "userType": str(a.get("userType") or "151301").strip() or "151301",
                       "isSign": int(a.get("isSign") or 0), "signType": int(a.get("signType") or 0)})
    m["attendeesList"] = people
    if not draft:
        if not str(m.get("title") or "").strip():
            return fail("活动主题不能为空")
        if not people:
            return fail("参会人员不能为空")
        if not m.get("startTime") or not m.get("endTime") or m["startTime"] >= m["endTime"]:
            return fail("结束时间不能早于开始时间")
    m["draft"] = draft
    req.store.put("meetings", m)
    return ok(m["id"])


def mt_new(req):
    mid = str(req.params.get("id") or "") or str(secrets.randbelow(9 * 10 ** 17) + 10 ** 17)
    old = req.store.get("meetings", mid)
    if old and not old.get("draft"):
        return None, fail("该活动已存在")
    return old or {"id": mid, "creator": req.user["id"], "procedureCode": "151601", "isOpinions": 2, "askSuperior": 2,
                   "gatherOpinions": 2, "isSpeak": 2, "duty": "", "theMassesOpinion": "", "createAt": mt_now()}, None


@route("POST", r"saas/ua/api/unitactivity/meeting/app/new")
def meeting_new(req):
    m, refused = mt_new(req)
    return refused or mt_fill(req, m, False)


@route("POST", r"saas/ua/api/unitactivity/meeting/saveDraft")
def meeting_draft(req):
    m, refused = mt_new(req)
    return refused or mt_fill(req, m, True)


@route("POST", r"saas/ua/api/unitactivity/meeting/app/update")
def meeting_update(req):
    m = req.store.get("meetings", str(req.params.get("id") or ""))
    if not m or m.get("deleted"):
        return fail("该活动不存在或已删除")
    if m["creator"] != req.user["id"] and m["unitId"] not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]:
        return fail("无权修改该活动")
    return mt_fill(req, m, False)


@route("POST", r"saas/ua/api/unitactivity/meeting/deleteBatch/(?P<modifyBy>[^/]+)")
def meeting_delete_batch(req):
    """Deletes the meetings of the ids (a JSON array): the author's, or any of a unit the user works for."""
    rows = [req.store.get("meetings", str(i)) for i in req.params.get("body") or []]
    units = [x["unitId"] for x in req.user["posts"] if x["partyWork"]]
    if not rows or any(not m or m.get("deleted") or m["creator"] != req.user["id"] and m["unitId"] not in units for m in rows):
        return fail("无权删除该活动")
    for m in rows:
        m["deleted"] = True
        req.store.put("meetings", m)
    return ok(True)


# ---- who takes part ----

@route("GET", r"saas/ua/api/unitactivity/uaUser/get/(?P<id>\d+)")
def meeting_people(req):
    """The meeting's attendees (join) and non-voting attendees (attend, 151302) by unit."""
    m = req.store.get("meetings", req.path["id"])
    if not m:
        return fail("该活动不存在或已删除")
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    groups = {"join": {}, "attend": {}}
    for a in m.get("attendeesList", []):
        u = req.store.get("users", a["userId"]) or {}
        kind = "attend" if a.get("userType") == "151302" else "join"
        g = groups[kind].setdefault(a["unitId"], {"unitId": a["unitId"], "unitName": units.get(a["unitId"], ""), "userList": []})
        g["userList"].append({"id": a["userId"], "name": u.get("name", ""), "icon": u.get("icon", ""), "sex": u.get("sex", 0)})
    return ok({k: list(v.values()) for k, v in groups.items()})


# ---- committee and term change ----

TERM_TASKS = (("150003", "换届请示报告"), ("150007", "选举办法"), ("150005", "宣传教育"), ("150010", "思想工作"),
              ("150004", "工作报告"), ("150006", "委员候选人"), ("150008", "召开选举大会"), ("150009", "确认当选委员"))


def term_view(req, t):
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    return dict(t, unitName=units.get(t["unitId"], ""))


@route("POST", r"saas/lt/api/lstrans/lt-leadership-transition/detail")
def term_detail(req):
    """A term of office by its id, else the unit's term in force."""
    p = req.params
    if p.get("transId"):
        t = req.store.get("transitions", str(p["transId"]))
    else:
        t = next((x for x in req.store.find("transitions", unitId=str(p.get("unitId") or "")) if x.get("current")), None)
    return ok(term_view(req, t) if t else None)


@route("POST", r"saas/lt/api/lstrans/lt-leadership-transition/insert")
def term_new(req):
    """Starts the unit's term change: the next term, linked from the one in force."""
    unit, num = str(req.params.get("unitId") or ""), int(req.params.get("termNum") or 0)
    now = next((x for x in req.store.find("transitions", unitId=unit) if x.get("current")), None)
    if not now or unit not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]:
        return fail("无权发起该组织的换届")
    if now.get("nextTransId"):
        return fail("该组织已发起换届")
    if num != now["termNum"] + 1:
        return fail("届次不正确")
    t = req.store.put("transitions", {"id": "%s-%d" % (unit, num), "transId": "%s-%d" % (unit, num), "unitId": unit,
                                      "termNum": num, "term": now.get("term", 3), "current": False, "nextTransId": "",
                                      "transTime": "", "termEndTime": "", "startedBy": req.user["id"]})
    req.store.put("transitions", dict(now, nextTransId=t["transId"]))
    return ok(t["transId"])


@route("GET", r"saas/lt/api/lstrans/lt-leadership-transition/transitionList/(?P<transId>[^/]+)")
def term_tasks(req):
    """The term change's steps, each with the state of the business it started."""
    t = req.store.get("transitions", req.path["transId"])
    if not t:
        return fail("换届信息不存在")
    done = {s["businessType"]: s for s in req.store.find("termsteps", transId=t["transId"])}
    return ok([{"businessType": code, "businessName": name, "businessId": done.get(code, {}).get("businessId", ""),
                "businessState": term_flow_state(req.store, done.get(code, {})), "completeTime": done.get(code, {}).get("completeTime", ""),
                "activities": [{"activityId": r["activityId"]} for r in req.store.find("relatedmeetings", businessId=done.get(code, {}).get("businessId", "-"))]}
               for code, name in TERM_TASKS])


@route("GET", r"saas/lt/api/lstrans/lt-postpone-application/detail/(?P<unitId>[^/]+)/(?P<transId>[^/]+)")
def term_postponement(req):
    """The unit's request to hold its election later or earlier, if it made one."""
    rows = req.store.find("postponements", unitId=req.path["unitId"], transId=req.path["transId"])
    return ok(postpone_view(req, rows[-1]) if rows else None)  # parts/meeting_stages.py


def term_step(req, kind, extra):
    """Starts a step of the term change (its business record, state 151010: not started yet)."""
    t = req.store.get("transitions", str(req.params.get("transId") or ""))
    if not t:
        return fail("换届信息不存在")
    if t["unitId"] not in [x["unitId"] for x in req.user["posts"] if x["partyWork"]]:
        return fail("无权办理该组织的换届")
    old = req.store.find("termsteps", transId=t["transId"], businessType=kind)
    if old:
        return ok(old[0]["businessId"])
    bid = str(secrets.randbelow(9 * 10 ** 17) + 10 ** 17)
    req.store.put("termsteps", {"id": bid, "businessId": bid, "businessType": kind, "transId": t["transId"], "unitId": t["unitId"],
                                "businessState": "151010", "completeTime": "", "createBy": req.user["id"], **extra})
    return ok(bid)


@route("POST", r"saas/lt/api/lstrans/lt-transition-application/insert")
def term_report_new(req):
    return term_step(req, "150003", {"termNum": req.params.get("termNum")})


@route("GET", r"saas/lt/api/lstrans/lt-transition-application/detail/(?P<id>[^/]+)")
def term_report(req):
    step = req.store.get("termsteps", req.path["id"])
    if not step:
        return fail("请示报告不存在")
    t = req.store.get("transitions", step["transId"]) or {}
    return ok(dict(step, id=step["businessId"], unitName=term_view(req, t).get("unitName", ""), termNum=t.get("termNum")))


@route("POST", r"saas/lt/api/lstrans/lt-transition-application/update/(?P<id>[^/]+)")
def term_report_update(req):
    step = req.store.get("termsteps", req.path["id"])
    if not step or step["businessType"] != "150003":
        return fail("请示报告不存在")
    fields = {k: v for k, v in req.params.items() if k not in ("id", "businessId", "businessType", "transId", "unitId", "businessState")}
    req.store.put("termsteps", dict(step, **fields))
    return ok(True)


# ---- the older way: the unit's activities by type (*.lm; older user by uuid) ----

@route("POST", r"mobile/v1/getUnitActivityListByAcTypeV3\.lm", auth=False)
def old_unit_activities(req):
    """The unit's activities of a tag (all without one), newest first, pageSize a page; no unit: the user's."""
    user, p = old_user(req), req.params
    rows = [a for a in req.store.find("activities", unitId=str(p.get("unitId") or user.get("unitId") or ""))
            if not p.get("tagId") or str(a.get("tagId")) == str(p["tagId"])]
    if p.get("searchKey"):
        rows = [a for a in rows if p["searchKey"] in a["title_name"]]
    if p.get("yearMonth"):
        rows = [a for a in rows if a["start_time"].startswith(p["yearMonth"])]
    rows.sort(key=lambda a: a["start_time"], reverse=True)
    units, now = {u["id"]: u["name"] for u in req.store.find("units")}, mt_now()
    page = page_of(rows, {"page": p.get("pageIndex", 1), "pageSize": p.get("pageSize", 5)})["records"]
    return {"status": True, "msg": "", "info": "", "datamap": [
        {"activity_id": int(a["id"]), "activity_intr": a["title_name"], "tagNames": a.get("tagName", ""), "create_unitId": a["unitId"],
         "unitName": units.get(a["unitId"], ""), "isRead": 1, "signType": "", "creater": "", "commentNum": len(req.store.find("comments", businessId=a["id"])),
         "supportNum": 0, "start_time": int(time.mktime(time.strptime(a["start_time"], "%Y-%m-%d %H:%M:%S")) * 1000),
         "activityState": 0 if now < a["start_time"] else 1 if now <= a["end_time"] else 2} for a in page]}


# ---- leave from a meeting ----

@route("POST", r"saas/ua/api/unitactivity/uaUser/submitActivityLeave")
def meeting_leave(req):
    """An attendee asks leave with a reason; the chosen approver gets the request (151002: pending)."""
    p = req.params
    m = req.store.get("meetings", str(p.get("meetingId") or ""))
    if not m or not mt_joined(m, req.user["id"]):
        return fail("您不是该活动的参会人员")
    if not str(p.get("businessDesc") or "").strip():
        return fail("请填写请假事由")
    approvers = [str(u.get("userId")) for u in p.get("userVOList") or [] if u.get("userId")]
    if not approvers:
        return fail("未选择审批人")
    lid = "%s:%s" % (m["id"], req.user["id"])
    old = req.store.get("leaves", lid)
    if old and leave_view(req.store, old)["businessState"] in (151002, 151003):
        return fail("已提交请假")
    leave = req.store.put("leaves", {"id": lid, "meetingId": m["id"], "attendeeId": str(p.get("id") or ""), "userId": req.user["id"],
                             "unitId": str(p.get("unitId") or ""), "businessDesc": p["businessDesc"], "businessState": 151002,
                             "approvers": approvers, "comment": "", "assigneeUserName": "", "createAt": mt_now()})
    leave_flow(req, leave, m)  # parts/meeting_stages.py
    push(req.store, approvers, "请假审批", "%s申请%s请假" % (req.user["name"], m["title"]), {"type": "ActivityLeave", "id": lid})
    return ok(True)


@route("GET", r"saas/ua/api/unitactivity/uaUser/getActivityLeaveUser")
def meeting_leaves(req):
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    rows = []
    for l in req.store.find("leaves", meetingId=str(req.params.get("meetingId") or "")):
        u = req.store.get("users", l["userId"]) or {}
        rows.append(dict(leave_view(req.store, l), userName=u.get("name", ""), unitName=units.get(l["unitId"], "")))
    return ok(page_of(rows, req.params))


@route("GET", r"saas/ua/api/unitactivity/uaUser/getActivitySignUser")
def meeting_signs(req):
    """The meeting's attendees and whether each has signed in (isSign, when sent, keeps those alike)."""
    m = req.store.get("meetings", str(req.params.get("meetingId") or ""))
    if not m:
        return fail("该活动不存在或已删除")
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    rows = []
    for a in m.get("attendeesList", []):
        if "isSign" in req.params and str(req.params["isSign"]) != str(a.get("isSign") or 0):
            continue
        u = req.store.get("users", a["userId"]) or {}
        rows.append({"id": a["id"], "userId": a["userId"], "userName": u.get("name", ""), "icon": u.get("icon", ""),
                     "sex": str(u.get("sex", 0)), "unitId": a["unitId"], "unitName": units.get(a["unitId"], ""),
                     "isSign": int(a.get("isSign") or 0)})
    return ok(rows)


# ---- opinions gathered before a meeting ----

@route("POST", r"saas/ua/api/unitactivity/uameetingopinioncollect/page")
def meeting_opinions(req):
    """Who was asked for an opinion on the meeting, and what each said."""
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    rows = []
    for o in req.store.find("opinions", meetingId=str(req.params.get("meetingId") or "")):
        u = req.store.get("users", o["userId"]) or {}
        rows.append(dict(o, userName=u.get("name", ""), unitName=units.get(o["unitId"], "")))
    return ok(page_of(rows, req.params))


@route("POST", r"saas/ua/api/unitactivity/uameetingopinioncollect/updateMyOpinion")
def meeting_my_opinion(req):
    """The asked member gives (or changes) an opinion while the meeting gathers them (151603)."""
    p = req.params
    o = req.store.get("opinions", "%s:%s" % (p.get("meetingId"), req.user["id"]))
    m = req.store.get("meetings", str(p.get("meetingId") or ""))
    if not o or not m:
        return fail("您未被征求意见")
    if mt_procedure(req.store, m) != "151603":
        return fail("意见征集已结束")
    if not str(p.get("meetingOpinion") or "").strip():
        return fail("请输入意见")
    req.store.put("opinions", dict(o, meetingOpinion=p["meetingOpinion"], modifyAt=mt_now()))
    return ok(True)


# ---- a new activity the older way (*.life, *.lm; older user by uuid or passport) ----

def old_led_units(store, user):
    units = {u["id"]: u["name"] for u in store.find("units")}
    return [{"unitId": p["unitId"], "unitName": units.get(p["unitId"], "")} for p in user.get("posts", []) if p.get("partyWork")]


@route("POST", r"mobile/v1/getUnitAndPostOnlyLeader\.lm", auth=False)
def old_led_unit_list(req):
    """The units where the user holds a party post: the new activity's 所属组织 may be picked among them."""
    return {"status": True, "unitList": old_led_units(req.store, old_user(req)), "msg": "", "info": ""}


@route("POST", r"mobile/v1/getUserList\.lm", auth=False)
def old_unit_user_list(req):
    """The unit's members to pick from (isLeader 1: those holding a party post there)."""
    old_user(req)
    unit = req.store.get("units", str(req.params.get("unitId") or "-"))
    if not unit:
        return fail("组织不存在")
    only_posts = str(req.params.get("isLeader")) == "1"
    return {"status": True, "msg": "", "info": "", "userList": [
        {"user_id": u["id"], "user_name": u["name"], "mobile_number": u["mobile"], "unit_id": unit["id"], "unit_name": unit["name"]}
        for u in unit_members(req.store, unit["id"])
        if not only_posts or any(p["unitId"] == unit["id"] and p.get("partyWork") for p in u["posts"])]}


@route("POST", r"mobile/v1/insertInfoActivity\.life", auth=False)
def old_act_new(req):
    """A post holder of the unit starts an activity of the picked kinds with its time, place and participants."""
    p, user = req.params, app_user(req)
    unit = str(p.get("unitId") or "")
    if unit not in [u["unitId"] for u in old_led_units(req.store, user)]:
        return fail("无权在该组织发起活动")
    kinds = {str(t["tagId"]): t["activityTypeName"] for t in req.store.find("activityTypes")}
    tags = [t for t in str(p.get("activityTagIds") or "").split("##") if t]
    if not tags or any(t not in kinds for t in tags):
        return fail("请选择活动类型")
    if not str(p.get("activityIntr") or "").strip():
        return fail("请输入活动描述")
    if not (p.get("startTime") and p.get("endTime")) or p["startTime"] >= p["endTime"]:
        return fail("请选择活动时间")
    if not str(p.get("activityAddress") or "").strip():
        return fail("请设置活动地点")
    people = [x.split("@@")[0] for x in str(p.get("userIds") or "").split("##") if x]
    if not people or any(not req.store.get("users", i) for i in people):
        return fail("请选择参加人员")
    aid = str(secrets.randbelow(9 * 10 ** 8) + 10 ** 8)
    req.store.put("activities", {
        "id": aid, "unitId": unit, "tagId": int(tags[0]), "tagName": "、".join(kinds[t] for t in tags), "title_name": p.get("activityName") or "",
        "start_time": p["startTime"][:16] + ":00", "end_time": p["endTime"][:16] + ":00", "activity_address": p["activityAddress"].strip(),
        "activity_intr": p["activityIntr"].strip(), "activity_addX": p.get("activityAddX") or "", "activity_addY": p.get("activityAddY") or "",
        "canVote": 0, "canPutongVote": 0, "canMzpyVote": 0, "participants": people, "voted": [], "democraticVoted": [], "creator": user["id"],
        "is_report": int(p.get("isReport") or 0), "isCreateGroup": int(p.get("isCreateGroup") or 1),
        "more_set": {"messageFlag": int(p.get("messageFlag") or 0)}})
    return ok("发起活动成功")


# ---- who of an activity's participants has opened it (*.life) ----

@route("POST", r"mobile/v1/getActivityParticipantUser\.life", auth=False)
def old_act_readers(req):
    """The participants who have opened the activity (its detail) and those who have not."""
    a = old_act(req)  # parts/meeting_stages.py
    app_user(req)
    people = [u for u in req.store.find("users") if u["id"] in a["participants"]]
    rows = {u["id"]: {"user_id": u["id"], "user_name": u["name"], "path": u.get("icon", ""), "userSex": u.get("sex", 0), "file_type": ""}
            for u in people}
    read = [r for i, r in rows.items() if i in a.get("readers", [])]
    unread = [r for i, r in rows.items() if i not in a.get("readers", [])]
    return ok({"clickUser": read, "clickUserNum": len(read), "notClickUser": unread, "notClickUserNum": len(unread)})
