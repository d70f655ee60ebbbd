# The village modules left after todo.py: the 4+2 method, three-affairs publicity and the
# suggestion box. Runs inside server.py's module (route, ok, fail, page_of, units_under, mt_view ... at hand).

def va_now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def va_areas(req):
    """The village areas the user's unit (and the units below it) look after."""
    scope = units_under(req.store, req.user.get("unitId"))
    return [a for a in req.store.find("areas") if a["unitId"] in scope]


def area_key(store, v):
    """An area's id, given its id or its code (the 三务公开 screens send the code)."""
    return next((a["id"] for a in store.find("areas") if v and str(v) == a.get("code")), str(v or ""))


def areas_below(store, area_id):
    """The area and every area below it."""
    ids, todo = [], [area_key(store, area_id)]
    while todo:
        aid = todo.pop()
        ids.append(aid)
        todo += [a["id"] for a in store.find("areas", fatherid=aid)]
    return ids


# --- the 4+2 method (四议两公开): major matters, their discussions and publications ---

MATTER_STATES = {0: "填报中", 1: "已完成"}


def matter_view(req, m):
    area = req.store.get("areas", m["areaId"]) or {}
    return dict(m, statusName=MATTER_STATES[m["status"]], villageName=area.get("name", ""))


def matter_of(req, id):
    m = req.store.get("matters", str(id or ""))
    if not m or m.get("isDeleted") or m["areaId"] not in [a["id"] for a in va_areas(req)]:
        raise Reply(200, fail("该重大事项不存在"))
    return m


@route("POST", r"saas/va/api/villageaffairs/va-important-matter/list")
def matter_list(req):
    """The user's villages' matters, newest first; by name, state, area and time of registration."""
    p = req.params
    mine = [a["id"] for a in va_areas(req)]
    scope = [i for i in areas_below(req.store, p["areaId"]) if i in mine] if p.get("areaId") else mine
    rows = [matter_view(req, m) for m in sorted(req.store.find("matters"), key=lambda m: m["createAt"], reverse=True) if not m.get("isDeleted") and m["areaId"] in scope
            and (p.get("status") is None or m["status"] == int(p["status"])) and (p.get("name") or "") in m["name"]
            and (p.get("startTime") or "") <= m["createAt"] and (not p.get("endTime") or m["createAt"] <= p["endTime"])]
    return ok(page_of(rows, p))


@route("POST", r"saas/va/api/villageaffairs/va-important-matter/statsisticsByDate")
def matter_statistics(req):
    """For an area (else the user's top one): its villages and how many registered matters in the time, each area below
    counted the same way, and the matters registered month by month."""
    p, mine = req.params, va_areas(req)
    area = req.store.get("areas", p.get("areaId") or "") or min(mine, key=lambda a: a["level"], default=None)
    if not area or area["id"] not in [a["id"] for a in mine]:
        return fail("地区不存在")
    start, end = p.get("startTime") or "", p.get("endTime") or "9999"
    matters = [m for m in req.store.find("matters") if not m.get("isDeleted") and start <= m["createAt"] <= end]

    def count(a):
        villages = [i for i in areas_below(req.store, a["id"]) if (req.store.get("areas", i) or {}).get("level") == 5]
        return {"areaId": a["id"], "areaName": a["name"], "allTotal": str(len(villages)),
                "writeTotal": str(len([v for v in villages if any(m["areaId"] == v for m in matters)]))}
    here = areas_below(req.store, area["id"])
    months, y, mo = [], int(start[:4] or time.strftime("%Y")), int(start[5:7] or time.strftime("%m"))
    while "%04d-%02d" % (y, mo) <= end[:7] and len(months) < 120:
        months.append("%04d-%02d" % (y, mo))
        y, mo = (y + 1, 1) if mo == 12 else (y, mo + 1)
    return ok({"areaData": count(area), "sonAreaData": [count(a) for a in req.store.find("areas", fatherid=area["id"])],
               "dateVoList": [{"datetime": mth, "total": str(len([m for m in matters if m["areaId"] in here and m["createAt"].startswith(mth)]))}
                              for mth in months]})


@route("POST", r"saas/va/api/villageaffairs/va-important-matter/save")
def matter_save(req):
    p = req.params
    for key, msg in (("name", "请输入重大事项名称"), ("applicant", "请输入填报人姓名")):
        if not (p.get(key) or "").strip():
            return fail(msg)
    area = req.store.get("areas", str(p.get("areaId") or ""))
    if not area or area["id"] not in [a["id"] for a in va_areas(req)]:
        return fail("请关联村组织")
    req.store.put("matters", {"id": secrets.token_hex(6), "name": p["name"].strip(), "applicant": p["applicant"].strip(),
                              "remark": p.get("remark") or "", "areaId": area["id"], "unitId": p.get("unitId") or area["unitId"],
                              "villageUnitId": p.get("villageUnitId") or area["unitId"], "status": 0, "createAt": va_now(),
                              "createBy": req.user["id"]})
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-important-matter/commit")
def matter_commit(req):
    """isCommit true: the matter is complete (both publications made); false: it is opened for editing again."""
    m, done = matter_of(req, req.params.get("id")), str(req.params.get("isCommit")).lower() == "true"
    if done and {201711, 201712} - {pm["subType"] for pm in req.store.find("publicmatters", importantMatterId=m["id"]) if not pm.get("isDeleted")}:
        return fail("两公开未完成")
    req.store.put("matters", dict(m, status=int(done)))
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-important-matter/delete")
def matter_delete(req):
    req.store.put("matters", dict(matter_of(req, req.params.get("id")), isDeleted=1))
    return ok(True)


def open_matter(req, id):
    """A matter that can still be worked on (not complete)."""
    m = matter_of(req, id)
    if m["status"] != 0:
        raise Reply(200, fail("该事项已提交，请先编辑"))
    return m


# the two publications: 201711 决议公开, 201712 实施结果公开

def public_fields(req, p):
    """A publication's own fields; one kept for ever (isForever 1) needs no time."""
    forever = str(p.get("isForever")) == "1"
    for key, msg in (("name", "请输入公开事项名称"), ("startTime", "请输入公开时间"), ("endTime", "请输入公开时间"),
                     ("publicForm", "请选择公开形式"), ("content", "请输入公开内容")):
        if not str(p.get(key) or "").strip() and not (forever and key.endswith("Time")):
            raise Reply(200, fail(msg))
    if not forever and p["endTime"] < p["startTime"]:
        raise Reply(200, fail("结束时间不能早于开始时间"))
    return {k: p.get(k) for k in ("name", "content", "address", "startTime", "endTime", "publicForm", "monitorMember", "busId", "isForever")}


def public_of(req, id):
    pm = req.store.get("publicmatters", str(id or ""))
    if not pm or pm.get("isDeleted") or pm["areaId"] not in [a["id"] for a in va_areas(req)]:
        raise Reply(200, fail("该公开事项不存在"))
    return pm


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/add")
def public_add(req):
    p = req.params
    fields = public_fields(req, p)
    row = dict(fields, id=secrets.token_hex(6), type=int(p.get("type") or 201701), subType=int(p.get("subType") or 0),
               createBy=req.user["id"], createByName=req.user["name"], createAt=va_now(), modifyAt=va_now(), goodCount=0, browseCount=0)
    if p.get("importantMatterId"):
        m = open_matter(req, p["importantMatterId"])
        if row["subType"] not in (201711, 201712):
            return fail("请选择公开类别")
        row.update(importantMatterId=m["id"], areaId=m["areaId"], unitId=m["unitId"])
    else:
        area = req.store.get("areas", area_key(req.store, p.get("areaId"))) or next(iter(va_areas(req)), None)
        if not area or area["id"] not in [a["id"] for a in va_areas(req)]:
            return fail("请选择公开的村")
        row.update(importantMatterId="", areaId=area["id"], unitId=area["unitId"])
    row["createByUnit"] = (req.store.get("units", row["unitId"]) or {}).get("name", "")
    req.store.put("publicmatters", row)
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/update")
def public_update(req):
    pm = public_of(req, req.params.get("id"))
    if pm.get("importantMatterId"):
        open_matter(req, pm["importantMatterId"])
    req.store.put("publicmatters", dict(pm, **public_fields(req, req.params), modifyAt=va_now()))
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/delete/(?P<id>[^/]+)")
def public_delete(req):
    pm = public_of(req, req.path["id"])
    if pm.get("importantMatterId"):
        open_matter(req, pm["importantMatterId"])
    elif pm["createBy"] != req.user["id"]:
        return fail("您无权删除该公开事项")
    req.store.put("publicmatters", dict(pm, isDeleted=1))
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/listForImportantMatter")
def public_of_matter(req):
    m = matter_of(req, req.params.get("importantMatterId"))
    rows = [pm for pm in req.store.find("publicmatters", importantMatterId=m["id"]) if not pm.get("isDeleted")]
    return ok({"importantMatterId": m["id"], "jyList": [r for r in rows if r["subType"] == 201711],
               "ssjgList": [r for r in rows if r["subType"] == 201712]})


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/getInfoById")
def public_detail(req):
    return ok(public_of(req, req.params.get("id")))


@route("POST", r"saas/va/api/villageaffairs/va-public-matter-look/add")
def public_look(req):
    """The user has read the publication (counted once a user)."""
    pm = public_of(req, req.params.get("publicMatterId"))
    if req.user["id"] not in pm.get("lookedBy", []):
        req.store.put("publicmatters", dict(pm, lookedBy=pm.get("lookedBy", []) + [req.user["id"]]))
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-public-matter-look/list")
def public_lookers(req):
    people = [req.store.get("users", u) or {} for u in public_of(req, req.params.get("publicMatterId")).get("lookedBy", [])]
    return ok([{"icon": u.get("icon", ""), "createByName": u.get("name", ""), "sex": "男" if u.get("sex") == 1 else "女"} for u in people])


# the four discussions: 201601 村"两委"商议 and 201602 村民(代表)大会决议 are kept here; 201603 党支部提议 and 201604
# 党员大会审议 are meetings of the organisational life (meeting.py) tied to the matter

DISCUSS_TYPES = {"201601": "村“两委”商议", "201602": "村民或村民代表大会决议"}


def discussion_view(req, d):
    m = req.store.get("matters", d["importantMatterId"]) or {}
    return dict(d, villageName=(req.store.get("areas", m.get("areaId", "")) or {}).get("name", ""), typeCodeName=DISCUSS_TYPES.get(d["buType"], ""))


def discussion_of(req, id):
    d = req.store.get("discussions", str(id or ""))
    if not d or d.get("isDeleted"):
        raise Reply(200, fail("该会议记录不存在"))
    matter_of(req, d["importantMatterId"])
    return d


@route("POST", r"saas/va/api/villageaffairs/va-meeting-discuss/save")
def discussion_save(req):
    """A new discussion of a matter, or (with id) an edited one."""
    p = req.params
    for key, msg in (("title", "请输入会议主题"), ("startTime", "请输入会议时间"), ("endTime", "请输入会议时间"),
                     ("address", "请输入会议地址"), ("host", "请输入主持人姓名"), ("recorder", "请输入记录人姓名")):
        if not str(p.get(key) or "").strip():
            return fail(msg)
    if p["endTime"] < p["startTime"]:
        return fail("结束时间不能早于开始时间")
    if p.get("joinNum") and not str(p["joinNum"]).isdigit():
        return fail("请输入正确的参会人数")
    old = discussion_of(req, p["id"]) if p.get("id") else None
    m = open_matter(req, old["importantMatterId"] if old else p.get("importantMatterId"))
    if not old and str(p.get("buType")) not in DISCUSS_TYPES:
        return fail("请选择会议类别")
    row = dict(old or {"id": secrets.token_hex(6), "importantMatterId": m["id"], "buType": str(p["buType"]), "createAt": va_now(),
                       "createBy": req.user["id"]},
               **{k: str(p.get(k) or "") for k in ("title", "startTime", "endTime", "address", "host", "recorder", "content", "joinNum",
                                                   "decision", "voteSituation", "unitId", "unitName", "buId")})
    req.store.put("discussions", row)
    return ok([])


@route("GET", r"saas/va/api/villageaffairs/va-meeting-discuss/list")
def discussion_list(req):
    m = matter_of(req, req.params.get("id"))
    rows = [discussion_view(req, d) for d in req.store.find("discussions", importantMatterId=m["id"], buType=str(req.params.get("buType")))
            if not d.get("isDeleted")]
    return ok([dict(d, joinNum=int(d["joinNum"] or 0)) for d in rows])


@route("GET", r"saas/va/api/villageaffairs/va-meeting-discuss/view")
def discussion_detail(req):
    return ok(discussion_view(req, discussion_of(req, req.params.get("id"))))


@route("POST", r"saas/va/api/villageaffairs/va-meeting-discuss/delete")
def discussion_delete(req):
    d = discussion_of(req, req.params.get("id"))
    open_matter(req, d["importantMatterId"])
    req.store.put("discussions", dict(d, isDeleted=1))
    return ok(True)


@route("GET", r"saas/va/api/villageaffairs/vaua-meeting/list")
def matter_meetings(req):
    m, kind = matter_of(req, req.params.get("importantMatterId")), str(req.params.get("buType"))
    ids = [l["meetingId"] for l in req.store.find("mattermeetings", importantMatterId=m["id"], buType=kind)]
    rows = [mt_view(req, mt) for mt in (req.store.get("meetings", i) for i in ids) if mt and not mt.get("deleted")]
    return ok([dict(r, meetingId=r["id"], participantNo=len(r.get("attendeesList", [])), procedureName=r.get("processName", "")) for r in rows])


@route("POST", r"saas/va/api/villageaffairs/vaua-meeting/save")
def matter_meeting_link(req):
    p = req.params
    m, kind = open_matter(req, p.get("importantMatterId")), str(p.get("buType"))
    if kind not in ("201603", "201604"):
        return fail("请选择会议类别")
    if not req.store.get("meetings", str(p.get("uaMeetingId") or "")):
        return fail("该会议不存在")
    lid = "%s:%s:%s" % (m["id"], kind, p["uaMeetingId"])
    req.store.put("mattermeetings", {"id": lid, "importantMatterId": m["id"], "buType": kind, "meetingId": str(p["uaMeetingId"])})
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/vaua-meeting/delete")
def matter_meeting_unlink(req):
    p = req.params
    m = open_matter(req, p.get("importantMatterId"))
    lid = "%s:%s:%s" % (m["id"], p.get("buType"), p.get("uaMeetingId"))
    if not req.store.get("mattermeetings", lid):
        return fail("该会议未关联")
    req.store.delete("mattermeetings", lid)
    return ok([])


@route("GET", r"saas/uc/api/uc-tree/findUnitCategoryCount/(?P<id>[^/]+)")
def unit_category_count(req):
    """The organisations under a unit counted by kind: all, party committees, general branches, branches."""
    units = [req.store.get("units", i) or {} for i in units_under(req.store, req.path["id"])]
    kinds = {"dw": 100021, "dzb": 100022, "dzz": 100023}
    return ok(dict({k: str(len([u for u in units if u.get("unitType") == t])) for k, t in kinds.items()}, sl=str(len(units))))


# --- three-affairs publicity (三务公开): the villages' publications (201701 村务, 201702 党务, 201703 财务) ---

PUBLIC_KINDS = {201701: "村务公开", 201702: "党务公开", 201703: "财务公开"}
PUBLIC_STATES = {201736: "等待公开", 201731: "公开中", 201732: "公开结束"}


def public_state(pm):
    now = va_now()
    if str(pm.get("isForever")) != "1" and pm.get("startTime") and now < pm["startTime"]:
        return 201736
    return 201732 if str(pm.get("isForever")) != "1" and pm.get("endTime") and now > pm["endTime"] else 201731


def publics_of(req):
    """The publications of the user's villages, newest first, each with its state."""
    mine = [a["id"] for a in va_areas(req)]
    rows = [pm for pm in req.store.find("publicmatters") if not pm.get("isDeleted") and pm["areaId"] in mine]
    return [dict(pm, statusCode=str(public_state(pm))) for pm in sorted(rows, key=lambda r: r["createAt"], reverse=True)]


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/list")
def public_list(req):
    """By kind, village and name; isMeCreate 1: the ones the user published."""
    p = req.params
    rows = [pm for pm in publics_of(req) if (not p.get("type") or pm["type"] == int(p["type"])) and (p.get("name") or "") in pm["name"]
            and (not p.get("areaId") or pm["areaId"] in areas_below(req.store, p["areaId"]))
            and (str(p.get("isMeCreate")) != "1" or pm["createBy"] == req.user["id"])]
    return ok(page_of(rows, p))


@route("POST", r"saas/va/api/villageaffairs/va-public-matter/plusBrowseCount")
def public_browse(req):
    pm = public_of(req, req.params.get("id"))
    req.store.put("publicmatters", dict(pm, browseCount=pm.get("browseCount", 0) + 1))
    return ok(True)


@route("POST", r"saas/va/api/villageaffairs/va-public-matter-good/(?P<op>add|delete)")
def public_like(req):
    pm = public_of(req, req.params.get("publicMatterId"))
    likes = [u for u in pm.get("likedBy", []) if u != req.user["id"]] + ([req.user["id"]] if req.path["op"] == "add" else [])
    req.store.put("publicmatters", dict(pm, likedBy=likes, goodCount=len(likes)))
    return ok(True)


def page_user(req):
    """The user of a web page: its token parameter (the user's access token)."""
    t = req.store.get("tokens", req.params.get("token") or "-")
    if not t or t["expires"] < time.time():
        raise Reply(200, "<html><body><p>登录已失效，请重新登录</p></body></html>")
    return req.store.get("users", t["userId"])


@route("GET", r"app/fc_party/public/?", auth=False)
def public_page(req):
    """The three-affairs list page: the villages' publications by kind, each opening its detail through the JS bridge."""
    req.user = page_user(req)
    base, rows = "http://%s/app/fc_party/public/detail" % req.host, publics_of(req)
    parts = []
    for kind, kind_name in PUBLIC_KINDS.items():
        items = ""
        for pm in (r for r in rows if r["type"] == kind):
            go = {"url": "%s?userid=%s&token=%s&id=%s&isApp=1" % (base, req.user["id"], req.params["token"], pm["id"]), "query": {"id": pm["id"]}}
            items += ("<li data-goto=\"%s\" onclick=\"JSBridge.invoke('view.goto', this.dataset.goto, null)\">%s <span>%s</span> <small>%s %s</small></li>"
                      % (html.escape(json.dumps(go, ensure_ascii=False)), html.escape(pm["name"]), PUBLIC_STATES[int(pm["statusCode"])],
                         html.escape(pm["createByUnit"]), pm["createAt"][:10]))
        parts.append("<h2>%s</h2><ul>%s</ul>" % (kind_name, items or "<li>暂无公开</li>"))
    return "<html><head><meta charset=\"utf-8\"><title>三务公开</title></head><body>%s</body></html>" % "".join(parts)


@route("GET", r"app/fc_party/public/detail/?", auth=False)
def public_detail_page(req):
    """A publication's page; reading it counts as a look."""
    req.user = page_user(req)
    pm = public_of(req, req.params.get("id"))
    public_look(Request(req.store, {"publicMatterId": pm["id"]}, {}, req.user, req.host, req.headers))
    state = PUBLIC_STATES[public_state(pm)]
    return ("<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1><p>%s %s</p><p>%s</p><div>%s</div></body></html>"
            % (html.escape(pm["name"]), html.escape(pm["name"]), html.escape(pm["createByUnit"]), state,
               html.escape("%s 至 %s" % (pm.get("startTime") or "", pm.get("endTime") or "") if str(pm.get("isForever")) != "1" else "长期公开"),
               html.escape(pm["content"])))


# --- opinions on a publication and the villagers' suggestions they make ---

@route("POST", r"saas/va/api/villageaffairs/va-advice/addAdvice")
def advice_add(req):
    p = req.params
    if not (p.get("adviceContext") or "").strip():
        return fail("请输入意见")
    pm = public_of(req, p.get("publicMatterId")) if p.get("publicMatterId") else None
    area = req.store.get("areas", pm["areaId"]) if pm else next(iter(va_areas(req)), None)
    if not area:
        return fail("您不在任何村组织中")
    req.store.put("advices", {"id": secrets.token_hex(6), "adviceContext": p["adviceContext"].strip(), "publicMatterId": (pm or {}).get("id", ""),
                              "publicMatterName": (pm or {}).get("name", ""), "busId": p.get("busId") or "", "originType": p.get("originType"),
                              "areaId": area["id"], "createBy": req.user["id"], "createByName": req.user["name"], "createAt": va_now(),
                              "replyStatus": ADVICE_WAITING, "replies": []})
    return ok(True)


# --- the suggestion box: the villagers' opinions, the party workers' replies, counts by village ---

ADVICE_WAITING, ADVICE_REPLIED = "201734", "201735"


def advice_view(req, a):
    pm, user = req.store.get("publicmatters", a["publicMatterId"]) or {}, req.store.get("users", a["createBy"]) or {}
    replies = []
    for r in a["replies"]:
        who = req.store.get("users", r["createBy"]) or {}
        replies.append(dict(r, adviceId=a["id"], replyName=who.get("name", ""), icon=who.get("icon", ""), sex="男" if who.get("sex") == 1 else "女",
                            isDeleted=0, isDelete=r["createBy"] == req.user["id"]))
    return dict(a, name=pm.get("name", "意见箱"), type=str(pm.get("type", "")), typeName=PUBLIC_KINDS.get(pm.get("type"), "村务公开")[:2],
                subType=str(pm.get("subType") or ""), subTypeName={201711: "决议公开", 201712: "实施结果公开"}.get(pm.get("subType"), ""),
                userName=user.get("name", ""), mobile=user.get("mobile", ""), originName="APP", replyStatusName="已回复" if a["replyStatus"] == ADVICE_REPLIED else "待回复",
                replyList=replies, isDeleted=0)


def advices_in(req, p):
    """searchType 2: the user's own opinions; else the opinions of the area (by default the user's villages)."""
    if str(p.get("searchType")) == "2":
        return [a for a in req.store.find("advices") if a["createBy"] == req.user["id"]]
    mine = [a["id"] for a in va_areas(req)]
    scope = [i for i in areas_below(req.store, p["areaId"]) if i in mine] if p.get("areaId") else mine
    return [a for a in req.store.find("advices") if a["areaId"] in scope]


def in_time(a, p):
    return (p.get("startTime") or "") <= a["createAt"] and (not p.get("endTime") or a["createAt"][:len(p["endTime"])] <= p["endTime"])


@route("POST", r"saas/va/api/villageaffairs/va-advice/getAdvicePage")
def advice_page(req):
    p = req.params
    rows = [advice_view(req, a) for a in sorted(advices_in(req, p), key=lambda a: a["createAt"], reverse=True)
            if (not p.get("replyStatus") or a["replyStatus"] == str(p["replyStatus"])) and (p.get("adviceContext") or "") in a["adviceContext"]]
    return ok(page_of(rows, p))


@route("GET", r"saas/va/api/villageaffairs/va-advice/detail/(?P<id>[^/]+)")
def advice_detail(req):
    return ok(advice_view(req, advice_of(req, req.path["id"])))


def advice_of(req, id):
    a = req.store.get("advices", str(id or ""))
    if not a or (a["createBy"] != req.user["id"] and a["areaId"] not in [x["id"] for x in va_areas(req)]):
        raise Reply(200, fail("该意见不存在"))
    return a


def advice_counts(req, area, p):
    rows = [a for a in req.store.find("advices") if a["areaId"] in areas_below(req.store, area["id"]) and in_time(a, p)]
    return {"areaId": area["id"], "areaName": area["name"], "level": area["level"], "allNo": len(rows),
            "undoneNo": len([a for a in rows if a["replyStatus"] == ADVICE_WAITING])}


@route("POST", r"saas/va/api/villageaffairs/va-advice/countStatus")
def advice_count(req):
    """The opinions of an area (else the user's top one) in the time, and how many wait for a reply."""
    mine = va_areas(req)
    area = req.store.get("areas", req.params.get("areaId") or "") or min(mine, key=lambda a: a["level"], default=None)
    if not area or area["id"] not in [a["id"] for a in mine]:
        return fail("地区不存在")
    return ok(advice_counts(req, area, req.params))


@route("POST", r"saas/va/api/villageaffairs/va-advice/villageCountSon")
def advice_count_below(req):
    """The same counts for each area below the given one (else for the user's villages)."""
    p, mine = req.params, va_areas(req)
    areas = req.store.find("areas", fatherid=p["areaId"]) if p.get("areaId") else mine
    return ok([advice_counts(req, a, p) for a in areas if a["id"] in [m["id"] for m in mine]])


def reply_fields(req, p):
    a = advice_of(req, p.get("adviceId"))
    if not any(x.get("partyWork") for x in req.user["posts"] if x["unitId"] in units_under(req.store, (req.store.get("areas", a["areaId"]) or {}).get("unitId", "")) or x["unitId"] == req.user.get("unitId")):
        raise Reply(200, fail("只有党务工作者可以回复"))
    if not (p.get("replyContext") or "").strip():
        raise Reply(200, fail("请填写回复内容"))
    return a


@route("POST", r"saas/va/api/villageaffairs/va-advice-reply/addReply")
def advice_reply(req):
    p = req.params
    a = reply_fields(req, p)
    if a["replies"]:
        return fail("该意见已回复")
    reply = {"id": secrets.token_hex(6), "replyContext": p["replyContext"].strip(), "busId": p.get("busId") or "", "createBy": req.user["id"],
             "createAt": va_now(), "modifyAt": va_now(), "modifyBy": req.user["id"]}
    req.store.put("advices", dict(a, replies=[reply], replyStatus=ADVICE_REPLIED))
    return ok(reply["id"])


@route("POST", r"saas/va/api/villageaffairs/va-advice-reply/updateAdviceReply")
def advice_reply_update(req):
    p = req.params
    a = reply_fields(req, p)
    mine = [r for r in a["replies"] if r["id"] == p.get("id") and r["createBy"] == req.user["id"]]
    if not mine:
        return fail("该回复不存在")
    replies = [dict(r, replyContext=p["replyContext"].strip(), busId=p.get("busId") or r["busId"], modifyAt=va_now()) if r in mine else r for r in a["replies"]]
    req.store.put("advices", dict(a, replies=replies))
    return ok(p["id"])


@route("GET", r"saas/va/api/villageaffairs/va-advice-reply/deleteReply/(?P<id>[^/]+)")
def advice_reply_delete(req):
    for a in req.store.find("advices"):
        if any(r["id"] == req.path["id"] and r["createBy"] == req.user["id"] for r in a["replies"]):
            left = [r for r in a["replies"] if r["id"] != req.path["id"]]
            req.store.put("advices", dict(a, replies=left, replyStatus=ADVICE_REPLIED if left else ADVICE_WAITING))
            return ok(True)
    return fail("该回复不存在")


# --- centralised training: a training's detail and its edit (launch and lists are in server.py) ---

def train_of(req, id):
    t = req.store.get("trains", str(id or ""))
    if not t:
        raise Reply(200, fail("该培训不存在"))
    return t


@route("GET", r"saas/ua/api/centralizedtraining/ua-centralized-training/getCentralizedTrainingById")
def train_detail(req):
    t = train_of(req, req.params.get("id"))
    hours = str(t.get("classHour") or "")
    return ok(dict(t, state=train_state(t), classHour=int(hours) if hours.isdigit() else 0))


@route("POST", r"saas/ua/api/centralizedtraining/ua-centralized-training/updateCentralizedTraining")
def train_update(req):
    """The unit's party worker edits a training; the same checks as a launch."""
    p, t = req.params, train_of(req, req.params.get("id"))
    if not any(x["partyWork"] and x["unitId"] == t["unitId"] for x in req.user["posts"]):
        return fail("只有本组织的党务工作者可以修改")
    if not (p.get("title") or "").strip():
        return fail("请输入培训主题")
    if not p.get("startTime") or not p.get("endTime") or p["endTime"] < p["startTime"]:
        return fail("请选择正确的培训时间")
    t = dict(t, **{k: p[k] for k in ("title", "startTime", "endTime", "address", "content", "result", "stage", "year", "classHour") if p.get(k) is not None})
    t.update(isAll=int(p.get("isAll") or 0), uaCentralizedTrainingFiles=p.get("uaCentralizedTrainingFiles") or [],
             uaCentralizedTrainingUserVoList=p.get("uaCentralizedTrainingUserVoList") or [])
    req.store.put("trains", t)
    return ok(t["id"])


# --- the older way: what a new piece of work can be (the activity types: meeting.py; the work items: todo.py's unit value) ---

@route("POST", r"mobile/v1/orghomefunslistForInsert\.lm", auth=False)
def old_need_do_items(req):
    user = old_user(req)
    rows = req.store.find("unitvalues", key="/party/needdo/workItem")
    row = next((r for r in rows if r["unitId"] == user.get("unitId")), None) or next((r for r in rows if r["unitId"] == "0"), None)
    life = [{"tagId": t["tagId"], "funCode": t["activityTypeCode"], "funName": t["activityTypeName"], "iconUrl": t["iconUrl"],
             "iconUrlDisabled": t["iconUrlDisabled"]} for t in sorted(req.store.find("activityTypes"), key=lambda t: t["tagId"])]
    return ok({"activityListForInsert": life, "workListForInsert": row["value"]["workListForInsert"] if row else []})
