# --- h-dues: J122 red hearts (tasks done, balance, history), J72/J76 dues, J79 ranking, J83 joining, J86 web modules ---

LONG_MARCH = ["始发于都", "始发瑞金", "血战湘江", "遵义会议", "四渡赤水", "巧渡金沙江", "强渡大渡河", "飞夺泸定桥",
              "爬雪山", "懋功会师", "过草地", "激战腊子口", "大会师", "抵达延安"]


def heart_rows(store, user_id):
    """The user's red-heart records, newest first (kind 0 earned, 1 spent)."""
    return sorted(store.find("heartscores", userId=user_id), key=lambda r: int(r["id"]), reverse=True)


def heart_balance(store, user_id):
    rows = heart_rows(store, user_id)
    earned = sum(r["points"] for r in rows if r["kind"] == 0)
    return earned, earned - sum(r["points"] for r in rows if r["kind"] == 1)


def add_heart(store, user_id, kind, points, description):
    ids = [int(r["id"]) for r in store.find("heartscores")]
    return store.put("heartscores", {"id": str(max(ids + [0]) + 1), "userId": user_id, "kind": kind, "points": points,
                                     "description": description, "time": time.strftime("%Y-%m-%d %H:%M:%S")})


@route("POST", r"saas/pd/api/score/score-task-info/donetask")
def integral_done(req):
    """A task done today earns its hearts once a day."""
    code, today = req.params.get("taskCode", ""), datetime.date.today().isoformat()
    task = next(iter(req.store.find("integralTasks", taskCode=code)), None)
    if not task:
        return fail("没有这个积分任务")
    key = "%s:%s:%s" % (req.user["id"], today, code)
    if req.store.get("integral", key):
        return fail("今日已完成该任务")
    req.store.put("integral", {"id": key, "userId": req.user["id"], "day": today, "code": code})
    add_heart(req.store, req.user["id"], 0, task["points"], task["taskName"])
    return ok("")


@route("POST", r"saas/pd/api/score/score-user-detail/userinfo")
def integral_user(req):
    """The balance, the hearts earned in all, the long-march stage they reach and today's sign-in."""
    user = req.user
    total, score = heart_balance(req.store, user["id"])
    signed = bool(req.store.get("integral", "%s:%s:APP_DAYQD" % (user["id"], datetime.date.today().isoformat())))
    return ok({"score": score, "totalScore": total, "desc": LONG_MARCH[min(total // 20, len(LONG_MARCH) - 1)],
               "isSign": 1, "signState": int(signed), "userName": user["name"]})


@route("POST", r"saas/pd/api/score/score-user-detail/integlist")
def integral_history(req):
    """Ten records a page, newest first; infoType -1 all, 0 earned, 1 spent; a load-more starts below the id given."""
    p = req.params
    kind, start = int(p.get("infoType", -1)), int(p.get("id") or 0)
    rows = [r for r in heart_rows(req.store, req.user["id"]) if kind == -1 or r["kind"] == kind]
    if int(p.get("refreshType", 1)) == 0:
        rows = [r for r in rows if int(r["id"]) < start]
    return ok([{"id": r["id"], "time": r["time"], "description": r["description"],
                "score": ("+%d" if r["kind"] == 0 else "-%d") % r["points"]} for r in rows[:10]])


@route("GET", r"saas/uc/api/common/record/operations/user/(?P<userId>[^/]+)/aggregation")
def operation_counts(req):
    """The user's kept operations (favourites of each content type) counted by type (the query's
    repeated types reach here as its last one: every type the user has is counted with it)."""
    types = {str(o.get("type")) for o in req.store.find("operations", userId=req.path["userId"])} | {req.params.get("types", "")}
    ops = req.store.find("operations", userId=req.path["userId"])
    return ok({t: len([o for o in ops if str(o.get("type")) == t]) for t in sorted(types) if t})


@route("GET", r"saas/uc/api/user/(?P<id>\d+)")
def user_detail(req):
    """A user's record: the party unit, the posts and the member's own details."""
    user = req.store.get("users", req.path["id"])
    if not user:
        return fail("用户不存在")
    units = {u["id"]: u for u in req.store.find("units")}
    unit = units.get(user.get("unitId") or "")
    party_unit = dict(unit, parentUnitName=(units.get(unit["parentId"] or "") or {}).get("name", "")) if unit else None
    posts = [{"unitId": p["unitId"], "unitName": units[p["unitId"]]["name"], "postName": p["postName"], "userId": user["id"]}
             for p in user["posts"] if p["unitId"] in units]
    return ok({"id": user["id"], "name": user["name"], "userName": user["name"], "mobile": user["mobile"], "sex": user["sex"],
               "idcard": user["idCard"], "icon": user.get("icon", ""), "accid": "im" + user["id"], "partyUnit": party_unit,
               "postList": posts, "postListStr": ",".join(p["postName"] for p in posts),
               "detail": dict(user.get("detail", {}), signature=user.get("detail", {}).get("signature", "")),
               "partyMember": {"userId": user["id"], "joinTime": user.get("joinDate")} if user.get("joinDate") else None})
