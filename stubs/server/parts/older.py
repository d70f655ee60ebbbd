# --- the older main screen's own calls: ads, desk name, after-login dates, news channels and
# lists, server time, the work tab's reminders and notices, monthly statistics, ongoing quizzes, the day's
# sign-in, the me tab's counts (*.lm / *.life; older user by uuid or passport) ---

def old_now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def old_ms(text):
    """Milliseconds of a yyyy-MM-dd[ HH:mm[:ss]] time."""
    for fmt in ("%Y-%m-%d %H:%M:%S", "%Y-%m-%d %H:%M", "%Y-%m-%d"):
        try:
            return int(time.mktime(time.strptime(text, fmt)) * 1000)
        except (TypeError, ValueError):
            pass
    return 0


@route("POST", r"mobilebanner/getAdInfo\.lm", auth=False)
def old_ad_info(req):
    """Published ads of a banner type (4 float, 5 splash pop-up, 6 splash picture) that run now."""
    old_user_any(req)
    now = old_now()
    return ok([b for b in req.store.find("banners", isPublished=1) if str(b["bannerType"]) == str(req.params.get("bannerType"))
               and b["startTime"] <= now <= b["endTime"]])


@route("POST", r"mobile/v1/getAppResourceList\.lm", auth=False)
def old_app_resources(req):
    """The desk names kept for the user's organisation (pId) and device type."""
    old_user(req)
    rows = [r for r in req.store.find("appresources") if r["pId"] == req.params.get("pId") and r["deviceType"] == req.params.get("deviceType")]
    return dict(ok(None), titleList=rows)


@route("POST", r"mobile/v1/doLoginAfter\.lm", auth=False)
def old_login_after(req):
    """The member's joining day and the start days of the unit's activities (the activity-day reminders)."""
    user = old_user(req)
    days = sorted(old_ms(a["start_time"]) for a in req.store.find("activities", unitId=user["unitId"]))
    later = [d for d in days if d >= time.time() * 1000]
    return dict(ok(None), joinTime=old_ms(user.get("joinDate")), date="##".join(str(d) for d in days) or str(int(time.time() * 1000)),
                activityDay=later[0] if later else 0)


@route("GET", r"mobile/v1/getChannelListByUserId\.lm", auth=False)
def old_channels(req):
    """The news channels (a user's own choice of channels, when kept, else all of them by priority)."""
    user = old_user(req)
    chosen = req.store.get("oldchannelchoices", user["id"])
    rows = sorted(req.store.find("oldchannels"), key=lambda c: c["priority"])
    if chosen:
        rows = [c for i in chosen["ids"] for c in rows if c["id"] == i]
    return dict(ok(None), list=[dict(c, id=int(c["id"])) for c in rows])


@route("POST", r"mobile/v1/getIncrementContentList\.lm", auth=False)
def old_channel_news(req):
    """A channel's news, newest first; the app sends its page number as refreshType."""
    old_user(req)
    rows = sorted(req.store.find("oldnews", channelId=int(req.params.get("channelId") or 0)), key=lambda n: n["date"], reverse=True)
    page, size = max(int(req.params.get("refreshType") or 1), 1), int(req.params.get("pageSize") or 10)
    return dict(ok(None), list=[dict(n, id=int(n["id"])) for n in rows[(page - 1) * size:page * size]], count=len(rows))


@route("POST", r"mobile/v1/getSystemCurrentTime\.life", auth=False)
def old_server_time(req):
    return ok(old_now())


def old_unit_members(store, unit_id):
    return [u for u in store.find("users") if any(p["unitId"] == unit_id for p in u["posts"])]


@route("POST", r"mobile/v1/getHomeNoticeList\.lm", auth=False)
def old_home_notices(req):
    """The work tab's head: the user's open to-dos and the published notices sent to the user (0 = not read yet)."""
    user = old_user(req)
    todos = [t for t in req.store.find("todos") if user["id"] in t["userIds"] and t.get("businessState") != 2]
    notices = [n for n in req.store.find("infonotices") if n.get("state") == 1
               and user["id"] in [str(r.get("userId")) for r in n.get("notifyUser") or []]]
    notices.sort(key=lambda n: n["gmtPublish"], reverse=True)
    return ok({"remindInfo": {"total": len(todos), "list": [
                  {"id": t["id"], "type": t.get("formKey", ""), "content": t["title"], "startTime": t["startTime"][:16] or None,
                   "endTime": t["endTime"][:16] or None, "unitName": t.get("startUnitName", ""), "receiveUnitId": t.get("unitId", ""),
                   "state": t.get("businessState", 0), "isCheck": int(user["id"] in t.get("readBy", [])), "sendbackCount": 0,
                   "tagList": [t["stateName"]] if t.get("stateName") else []} for t in todos]},
               "priorityWorkInfo": None,
               "noticeInfo": {"list": [n["title"] for n in notices],
                              "checkList": ["1" if user["id"] in n.get("readers", []) else "0" for n in notices]}})


@route("POST", r"mobile/v1/datashow\.lm", auth=False)
def old_month_statistics(req):
    """The user's unit in a month (yyyy-MM; none: this month): sign-ins, study, activities and dues."""
    user = old_user(req)
    month = req.params.get("date") or time.strftime("%Y-%m")
    if not re.fullmatch(r"\d{4}-\d{2}", month):
        return fail("日期格式错误")
    members = [u["id"] for u in old_unit_members(req.store, user["unitId"])]
    signed = {s["userId"] for s in req.store.find("signs", unitId=user["unitId"]) if s["signTime"].startswith(month)}
    studied = {d["userId"] for d in req.store.find("integral") if d["day"].startswith(month) and d["code"] == "APP_STUDYEDU"}
    acts = [a for a in req.store.find("activities", unitId=user["unitId"]) if a["start_time"].startswith(month)]
    _, due, paid = dues_due(req.store, user["unitId"], month)
    pair = lambda a, na, b, nb: [{"name": na, "count": a}, {"name": nb, "count": b}]
    return ok({"month": month[5:], "statisData": {
        "signData": pair(len(signed), "已签到", len(members) - len(signed & set(members)), "未签到"),
        "studyData": pair(len(studied & set(members)), "已学习", len(members) - len(studied & set(members)), "未学习"),
        "activityData": pair(len(acts), "活动", sum(len(a.get("participants", [])) for a in acts), "参与人次"),
        "partyPayData": pair(len(paid), "已缴纳", len(due) - len(paid), "未缴纳")}})


@route("GET", r"infoTitle/getGoingTitleCount\.lm", auth=False)
def old_going_titles(req):
    """Quizzes open now for the user's unit that the user has not answered."""
    user, now = old_user_any(req), old_now()
    return ok(len([t for t in req.store.find("infotitles") if t["startTime"] <= now <= t["endTime"]
                   and user["unitId"] in t["unitIds"] and user["id"] not in t.get("answered", [])]))


@route("POST", r"mobile/v1/signLogin\.lm", auth=False)
def old_sign(req):
    """The day's sign-in (one per day, kept with the current version's signs) and the unit's count of the day."""
    user, today = old_user_any(req), datetime.date.today().isoformat()
    sid = "%s:%s" % (user["id"], today)
    s = req.store.get("signs", sid)
    req.store.put("signs", dict(s or {}, id=sid, userId=user["id"], unitId=user["unitId"], times=(s["times"] if s else 0) + 1,
                                signTime=s["signTime"] if s else old_now(), address=req.params.get("address") or (s or {}).get("address", ""),
                                remark=req.params.get("byHand") or (s or {}).get("remark", "")))
    members = old_unit_members(req.store, user["unitId"])
    signed = len([u for u in members if req.store.get("signs", "%s:%s" % (u["id"], today))])
    unit = req.store.get("units", user["unitId"]) or {}
    return ok({"total": len(members), "signedCount": signed, "signState": 1, "type": 0, "villageSign": 0, "dysjCount": 0,
               "percent": "%d%%" % (signed * 100 // max(len(members), 1)), "address": unit.get("address", "")})


@route("POST", r"mobile/v1/getUserCenter\.lm", auth=False)
def old_user_center(req):
    """The me tab's counts: the user's talks, integral earned and favourites; the one-line pledge."""
    user = old_user_any(req)
    scores = {c: s for c, _, s in OLD_TASKS}
    return ok({"dynamicStateCount": len(req.store.find("hearts", userId=user["id"])),
               "score": sum(scores.get(d["code"], 0) for d in req.store.find("integral", userId=user["id"])),
               "collectCount": len(req.store.find("oldfavs", userId=user["id"])),
               "signature": user.get("detail", {}).get("signature", "")})


# --- the older IM token (OldNimInit): the older login hands out the member's IM token, if one was
# issued; a refused IM login asks for a new one ---

@route("POST", r"mobile/v1/updateUserToken\.lm", auth=False)
def old_im_token(req):
    user = old_user_any(req)
    doc = req.store.put("imtokens", dict(req.store.get("imtokens", user["id"]) or {"id": user["id"], "accid": "im" + user["id"]},
                                         token=secrets.token_hex(16)))
    return ok(doc["token"])


# --- a member's personal page: the unit tree around a unit, the member's posts and questions ---

def tree_node(store, unit, persons, depth, units, party_work=False):
    """A unit with its subunits (and, with persons, its members; with party_work only its party workers) down to depth levels."""
    node = {"id": unit["id"], "unitId": unit["id"], "code": unit["id"], "parentId": unit["parentId"] or "", "name": unit["name"], "type": "unit",
            "isLeaf": int(not any(x["parentId"] == unit["id"] for x in units)), "nodes": []}
    if depth > 0:
        if persons:
            for u in store.find("users"):
                post = next((p for p in u["posts"] if p["unitId"] == unit["id"]), None)
                if post and (post["partyWork"] or not party_work):
                    node["nodes"].append({"id": u["id"], "parentId": unit["id"], "unitId": unit["id"], "name": u["name"], "type": "user",
                                          "isLeaf": 1, "icon": u.get("icon", ""), "extension": {"sex": u["sex"], "mobile": u["mobile"],
                                                                                              "icon": u.get("icon", ""), "postName": post["postName"]}})
        node["nodes"] += [tree_node(store, x, persons, depth - 1, units, party_work) for x in units if x["parentId"] == unit["id"]]
    return node


@route("POST", r"saas/uc/api/uc-tree/getMultiUcTree")
def multi_uc_tree(req):
    """type 100471 units, 100472 units and members; toStart 100511 the units above, 100512 the unit and those below,
    100513 the units below (none given: the unit and those below); level how many levels; postSequence partyWork: only
    the party workers."""
    p, units = req.params, req.store.find("units")
    unit = next((x for x in units if x["id"] == str(p.get("id") or "")), None)
    p["toStart"] = p.get("toStart") or "100512"
    if not unit or str(p.get("toStart")) not in ("100511", "100512", "100513"):
        return fail("参数错误")
    level, persons = int(p.get("level") or 1), str(p.get("type")) != "100471"
    if str(p["toStart"]) == "100511":
        up, out = unit, []
        for _ in range(level):
            up = next((x for x in units if x["id"] == up["parentId"]), None)
            if not up:
                break
            out.append(tree_node(req.store, up, False, 0, units))
        return ok(out)
    node = tree_node(req.store, unit, persons, level, units, p.get("postSequence") == "partyWork")
    return ok([node] if str(p["toStart"]) == "100512" else node["nodes"])


@route("GET", r"saas/mgt/api/content/user/listUserQuestionAndAnswer")
def user_questions_and_answers(req):
    """The questions a member asked and the answers the member gave."""
    rows = sorted(req.store.find("answers", userId=req.params.get("userId", "")), key=lambda a: a.get("createTime", ""), reverse=True)
    return ok(page_of(rows, req.params))


# --- a unit's official group chat: created once by a party worker of the unit, listed, removed ---

def party_worker_of(user, unit_id):
    return any(p["unitId"] == unit_id and p["partyWork"] for p in user["posts"])


@route("GET", r"saas/uc/api/imtoken/uc-user-im-token/(?P<unitId>[^/]+)/official/group")
def official_group(req):
    """The unit's official group (its IM team id), or "" when none was created."""
    g = next(iter(req.store.find("officialgroups", unitId=req.path["unitId"])), None)
    return ok(g["id"] if g else "")


@route("POST", r"saas/uc/api/imtoken/uc-user-im-token/new/official/group/(?P<unitId>[^/]+)")
def official_group_create(req):
    unit, uid = req.store.get("units", req.path["unitId"]), req.user["id"]
    if not unit:
        return fail("组织不存在")
    if not party_worker_of(req.user, unit["id"]):
        return fail("官方群聊必须由党务工作者创建！")
    if req.store.find("officialgroups", unitId=unit["id"]):
        return fail("官方群聊已创建！")
    members = ["im" + u["id"] for u in old_unit_members(req.store, unit["id"])]
    g = req.store.put("officialgroups", {"id": "og" + unit["id"], "unitId": unit["id"], "name": unit["name"], "owner": "im" + uid,
                                         "members": members, "createTime": old_now()})
    return ok(g["id"])


@route("POST", r"saas/uc/api/imtoken/uc-user-im-token/remove/group/(?P<groupId>[^/]+)")
def official_group_remove(req):
    g = req.store.get("officialgroups", req.path["groupId"])
    if not g:
        return fail("群聊不存在")
    if not party_worker_of(req.user, g["unitId"]):
        return fail("只有党务工作者可以解散官方群聊")
    req.store.delete("officialgroups", g["id"])
    return ok(True)


@route("GET", r"im/teams", auth=False)
def im_teams(req):
    """The teams this server makes on the IM host, the units' official groups (the IM stand-in reads them)."""
    return [{"tid": g["id"], "name": g["name"], "owner": g["owner"], "members": g["members"]} for g in req.store.find("officialgroups")]


@route("GET", r"saas/mgt/api/content/user/getUserAnswerSummary")
def user_answer_summary(req):
    """The signed-in member's questions (qorA 1) and answers (qorA 2), with their likes and reads."""
    rows = req.store.find("answers", userId=req.user["id"])
    return ok({"userQuestion": len([a for a in rows if a.get("qorA") == 1]), "userAnswer": len([a for a in rows if a.get("qorA") == 2]),
               "answerCount": sum(int(a.get("likeCount") or 0) for a in rows), "readCount": sum(int(a.get("readCount") or 0) for a in rows)})


# --- a member's personal page the older way (*.lm; older user by uuid) ---

@route("POST", r"mobile/v1/getUserInfoByUserId\.lm", auth=False)
def old_member_info(req):
    old_user(req)
    u = req.store.get("users", str(req.params.get("userId") or "-"))
    if not u:
        return fail("用户不存在")
    unit = req.store.get("units", u.get("unitId") or "-") or {}
    parent = req.store.get("units", unit.get("parentId") or "-") or {}
    return ok({"userId": u["id"], "userName": u["name"], "unitName": unit.get("name", ""), "pUnitName": parent.get("name", ""),
               "mobilePhone": u["mobile"], "imgPath": u.get("icon", ""), "sex": u["sex"]})


@route("POST", r"mobile/v1/getUserQAByUserId\.lm", auth=False)
def old_member_questions(req):
    """A member's questions and answers, newest first, 10 a page; askTime is the cursor of the page shown."""
    old_user(req)
    rows = sorted(req.store.find("answers", userId=str(req.params.get("userId") or "")), key=lambda a: a.get("createTime", ""), reverse=True)
    page, size = max(int(req.params.get("pageNo") or 1), 1), int(req.params.get("pageSize") or 10)
    shown = rows[(page - 1) * size:page * size]
    return ok({"data": shown, "askTime": old_ms(shown[-1].get("createTime")) if shown else 0})


# --- the share picker's contacts the older way ---

@route("POST", r"mobile/v1/getUnitUserList\.lm", auth=False)
def old_unit_contacts(req):
    """The members of the caller's unit (by uuid; the phone sent must be his), with their post there."""
    user = old_user(req)
    if req.params.get("userPhonenumber") != user["mobile"]:
        return fail("手机号与登录用户不符")
    unit = req.store.get("units", user.get("unitId") or "-") or {}
    return {"status": True, "msg": "", "info": "", "datamap": [
        {"user_id": u["id"], "user_name": u["name"], "mobile_number": u["mobile"], "unit_id": unit.get("id", ""), "unit_name": unit.get("name", ""),
         "role_name": next((p["postName"] for p in u["posts"] if p["unitId"] == user.get("unitId")), "")}
        for u in old_unit_members(req.store, user.get("unitId"))]}


# --- the mail's unit picker, the 红心积分 pages and the privacy page the older way ---

@route("POST", r"mobile/v1/getGroupName\.lm", auth=False)
def old_contact_groups(req):
    """The caller's own contact groups (自定义组织) that the unit picker offers beside the units."""
    user = old_user_any(req)
    return ok({"list": [{"groupId": g["id"], "groupName": g["groupName"]} for g in req.store.find("contactGroups", userId=user["id"])]})


def old_page(title, body):
    return "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1>%s</body></html>" % (html.escape(title), html.escape(title), body)


def old_page_user(req):
    t = req.store.get("tokens", req.params.get("uuid") or "-")
    return t and t["expires"] >= time.time() and req.store.get("users", t["userId"])


@route("GET", r"score/mall/?", auth=False)
def old_mall_page(req):
    """积分商城: the goods, their price in hearts and the stock left, with the caller's balance."""
    user = old_page_user(req)
    if not user:
        return old_page("积分商城", "<p>登录已失效，请重新登录</p>")
    rows = "".join("<li>%s %d红心 剩余%d</li>" % (html.escape(g["name"]), g["price"], g["stock"]) for g in req.store.find("mallgoods"))
    return old_page("积分商城", "<p>可用红心：%d</p>%s" % (heart_balance(req.store, user["id"])[1], "<ul>%s</ul>" % rows if rows else "<p>暂无商品</p>"))


@route("GET", r"score/heart-help/?", auth=False)
def old_heart_rules_page(req):
    """积分规则: the tasks that earn hearts and how many each earns."""
    if not old_page_user(req):
        return old_page("积分规则", "<p>登录已失效，请重新登录</p>")
    rows = "".join("<li>%s %s红心</li>" % (html.escape(t["taskName"]), html.escape(t["score"])) for t in req.store.find("integralTasks"))
    return old_page("积分规则", "<ul>%s</ul>" % rows if rows else "<p>暂无规则</p>")


@route("GET", r"app/privacy/?", auth=False)
def privacy_page(req):
    """隐私政策 of both versions' settings: what the server keeps of a user."""
    return old_page("隐私政策", "<p>本应用保存您的姓名、手机号码和所属组织，用于党务工作，不向他人提供。</p>")
