# Stand-in endpoints of the rest of notice.py's jobs: sign-in at a meeting, attendance, the older ways of the
# notice, sign-in, task, report and suggestion jobs. Runs inside server.py's module: route, ok, fail,
# page_of, old_user ... are at hand.

import math


def metres_between(lat1, lng1, lat2, lng2):
    """Great-circle distance of two points in metres."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


# ---- sign in at a meeting's place ----

@route("POST", r"saas/ua/api/unitactivity/meeting/activitySign")
def meeting_sign(req):
    """An attendee signs in at the meeting: within 1 km of its place, once."""
    p = req.params
    m = req.store.get("meetings", str(p.get("meetingId") or ""))
    if not m or m.get("deleted"):
        return fail("该活动不存在或已删除")
    me = next((a for a in m.get("attendeesList", []) if str(a.get("userId")) == req.user["id"]), None)
    if not me:
        return fail("您不是该活动的参会人员")
    if int(me.get("isSign") or 0) == 1:
        return fail("您已签到")
    try:
        far = metres_between(float(m["latitude"]), float(m["longitude"]), float(p["latitude"]), float(p["longitude"])) > 1000
    except (KeyError, TypeError, ValueError):
        return fail("定位失败,请重新定位")
    if far:
        return fail("不在签到范围内")
    me.update(isSign=1, signType=1, signTime=time.strftime("%Y-%m-%d %H:%M:%S"), longitude=p["longitude"], latitude=p["latitude"])
    req.store.put("meetings", m)
    return ok(True)


# ---- attendance of an older activity, marked by its organiser ----

def old_sign_rows(store, activity, signed):
    """The activity's participants who have signed (signed True) or not."""
    users = [u for u in store.find("users") if u["id"] in activity["participants"]]
    return [{"userId": u["id"], "user_name": u["name"], "path": u.get("icon", ""), "userSex": u.get("sex", 0)}
            for u in users if (u["id"] in activity.get("signed", [])) == signed]


@route("POST", r"mobile/v1/getUserActivitySignList\.life", auth=False)
def old_activity_sign_list(req):
    """singType 0 the participants who have signed, 1 those who have not."""
    old_user(req)
    a = req.store.get("activities", str(req.params.get("activityId", "")))
    if not a:
        return fail("活动已被删除")
    if str(req.params.get("singType")) not in ("0", "1"):
        return fail("参数错误")
    rows = old_sign_rows(req.store, a, str(req.params["singType"]) == "0")
    return ok({"list": page_of(rows, req.params)["records"], "total": len(rows)})


@route("POST", r"mobile/v1/manualuserSing\.life", auth=False)
def old_activity_mark_signed(req):
    """The activity's organiser marks participants (userId "a,b,") as signed."""
    user = old_user(req)
    a = req.store.get("activities", str(req.params.get("activityId", "")))
    if not a:
        return fail("活动已被删除")
    if not any(p["unitId"] == a["unitId"] for p in user.get("posts", [])):
        return fail("您不是该活动的组织者")
    ids = [i for i in str(req.params.get("userId") or "").split(",") if i]
    if not ids:
        return fail("请选择签到人员")
    if any(i not in a["participants"] for i in ids):
        return fail("所选人员不是该活动的参与者")
    a["signed"] = sorted(set(a.get("signed", [])) | set(ids))
    req.store.put("activities", a)
    return ok("签到成功")


# ---- suggestions the older way: the member's own, his organisation's, a new one (*.lm; older user by uuid) ----

def old_suggest_row(req, s, user):
    """A suggestion as the older list reads it, with its latest reply and who replied."""
    replies = req.store.find("suggestreplies", suggessId=s["id"])
    last = replies[-1] if replies else None
    return {"suggessId": s["id"], "suggess": s["suggess"], "userName": s["userName"], "unitName": s["unitName"],
            "createTime": s["gmtCreate"], "originType": s.get("originType", 0), "isReply": int(bool(replies)),
            "replyStatus": bool(replies), "replyTime": last["gmtCreate"] if last else None,
            "isDelete": "0" if s["userId"] == user["id"] else "1",
            "reply": {"count": len(replies), "reply": last["reply"], "userName": last["userName"], "path": [],
                      "replyUsers": [{"replyId": r["id"], "userId": r["userId"], "userName": r["userName"], "reply": r["reply"]}
                                     for r in replies]} if last else None}


def old_suggests_page(req, user, rows):
    rows = sorted(rows, key=lambda s: s["gmtCreate"], reverse=True)
    return ok({"list": page_of([old_suggest_row(req, s, user) for s in rows], req.params)["records"], "total": len(rows)})


@route("POST", r"suggess/ownSuggess\.lm", auth=False)
def old_suggests_own(req):
    user = old_user(req)
    return old_suggests_page(req, user, req.store.find("suggests", userId=user["id"]))


@route("POST", r"suggess/unitSuggess\.lm", auth=False)
def old_suggests_unit(req):
    """Suggestions addressed to the unit."""
    user = old_user(req)
    unit = str(req.params.get("unitId") or user.get("unitId") or "")
    return old_suggests_page(req, user, [s for s in req.store.find("suggests") if unit in s["toUnitIds"]])


@route("POST", r"suggess/insertSelective\.lm", auth=False)
def old_suggest_add(req):
    """A new suggestion to the chosen units (unitId, ";"-separated), else to the member's own unit."""
    req.user = old_user(req)
    req.params["unitIds"] = req.params.get("unitId") or ""
    return suggest_add(req)


@route("POST", r"suggess/replySuggess\.lm", auth=False)
def old_suggest_reply(req):
    """A post holder of a unit the suggestion is addressed to replies to it."""
    req.user = old_user(req)
    return suggest_reply(req)


# ---- the member's sign calendar the older way (the day's sign is older.py's signLogin.lm) ----

@route("POST", r"mobile/v1/getNormalHistory\.lm", auth=False)
def old_sign_history(req):
    """The days of a month ("yyyy-MM") the member signed on."""
    user, month = old_user(req), str(req.params.get("signMonth") or "")
    if not re.fullmatch(r"\d{4}-\d{2}", month):
        return fail("参数错误")
    days = sorted({s["signTime"][8:10] for s in signs_of(req.store, user["id"], month)})
    return ok({"signMonth": days, "today": any(d == time.strftime("%d") for d in days) and month == time.strftime("%Y-%m"),
               "isHoliday": False, "ruleLocation": [], "signListTheDay": []})


# ---- the branch's signs of a day the older way (a post holder's own unit) ----

@route("POST", r"mobile/v1/getSignListMyUnit\.lm", auth=False)
def old_unit_sign_list(req):
    """The members of the user's unit and whether each has signed on the day ("yyyy-MM-dd"), the unsigned first."""
    user, day = old_user(req), str(req.params.get("day") or "")
    if not re.fullmatch(r"\d{4}-\d{2}-\d{2}", day):
        return fail("参数错误")
    rows = sorted(unit_signs(req.store, user.get("unitId"), day, False), key=lambda r: r["signTime"] or "")
    signed = len([r for r in rows if r["signTime"]])
    return ok({"total": len(rows), "signedCount": signed, "unSignedCount": len(rows) - signed,
               "list": [{"userId": r["userId"], "userName": r["name"], "userIcon": r["icon"], "unitName": r["unitName"],
                         "signState": int(bool(r["signTime"]))} for r in page_of(rows, req.params)["records"]]})


# ---- the member's reminders the older way: his tasks and activities of a month (*.lm; older user by uuid) ----

def old_reminders(store, user, month, mine_upload):
    """Reminders of the month "yyyy-MM": tasks running then that the user was given (or, mine_upload, started) and activities he takes part in."""
    out = []
    for t in store.find("worktasks"):
        person = next((p for p in t.get("persons", []) if p["userId"] == user["id"]), None)
        if (t.get("createrId") == user["id"] if mine_upload else person) and t["startTime"][:7] <= month <= t["endTime"][:7]:
            row = task_row(store, t, None if mine_upload else person)
            out.append({"id": t["id"], "type": "wt", "content": t["title"], "startTime": t["startTime"][:16], "endTime": t["endTime"][:16],
                        "unitName": row["unitName"], "receiveUnitId": person["unitId"] if person else t.get("createrUnitId"),
                        "state": row["state"], "isCheck": int(bool(person and person.get("read"))) if person else 1,
                        "sendbackCount": row["sendbackCount"], "tagList": ["工作任务"]})
    if not mine_upload:
        units = {u["id"]: u["name"] for u in store.find("units")}
        for a in store.find("activities"):
            if user["id"] in a.get("participants", []) and a["start_time"].startswith(month):
                out.append({"id": a["id"], "type": "ac", "content": a["title_name"], "startTime": a["start_time"][:16],
                            "endTime": a["end_time"][:16], "unitName": units.get(a["unitId"], ""), "receiveUnitId": a["unitId"],
                            "state": 0, "isCheck": 1, "sendbackCount": 0, "tagList": [a.get("tagName", "")]})
    return sorted(out, key=lambda r: r["startTime"])


@route("POST", r"mobile/v1/getNoticeRemindList\.lm", auth=False)
def old_remind_list(req):
    """type 1 the reminders the user takes part in, 2 those he started."""
    user, month = old_user(req), str(req.params.get("date") or "")
    if not re.fullmatch(r"\d{4}-\d{2}", month) or str(req.params.get("type")) not in ("1", "2"):
        return fail("参数错误")
    return ok(old_reminders(req.store, user, month, str(req.params["type"]) == "2"))


@route("POST", r"mobile/v1/getRemindTips\.lm", auth=False)
def old_remind_tips(req):
    """The months of this year ("yyyy-MM") that hold reminders for the user."""
    user, year = old_user(req), time.strftime("%Y")
    months = ["%s-%02d" % (year, m) for m in range(1, 13)]
    return ok([m for m in months if old_reminders(req.store, user, m, False)])


@route("POST", r"mobile/v1/signInByUserId\.life", auth=False)
def old_activity_sign(req):
    """A participant signs in at the activity's place (within 1 km) before it ends, once."""
    user, p = old_user_any(req), req.params
    a = req.store.get("activities", str(p.get("activityId", "")))
    if not a:
        return fail("活动已被删除")
    if user["id"] not in a["participants"]:
        return fail("您不是该活动的参与者")
    if a["end_time"] < time.strftime("%Y-%m-%d %H:%M:%S"):
        return fail("活动已结束!")
    if user["id"] in a.get("signed", []):
        return fail("您已签到")
    try:
        far = metres_between(float(a["activity_addY"]), float(a["activity_addX"]), float(p["locationY"]), float(p["locationX"])) > 1000
    except (KeyError, TypeError, ValueError):
        return fail("定位失败,请重新定位")
    if far:
        return fail("不在签到范围内")
    a["signed"] = a.get("signed", []) + [user["id"]]
    req.store.put("activities", a)
    return ok({"activityId": a["id"], "userId": user["id"], "area": p.get("area", ""), "signTime": time.strftime("%Y-%m-%d %H:%M:%S")})
