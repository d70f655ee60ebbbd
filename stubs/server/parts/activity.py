# Friend circle, activity comments and materials, 三会一课 reminder, red-heart exchange and the
# help-shop; run inside server.py's module.

# ---- friend circle (党员圈): posts in "circles", likes are operations of type 10150014, comments by businessId ----

CIRCLE_LIKE = "10150014"


def circle_view(req, c, all_replies=False):
    """A post as CircleMessage: its author, likes (the asker's own too) and comments as replies."""
    u = req.store.get("users", c["userId"]) or {}
    unit = req.store.get("units", str(c.get("unitId") or "")) or {}
    likes = [o for o in req.store.find("operations", businessId=c["id"]) if str(o.get("type")) == CIRCLE_LIKE]
    names = {x["id"]: x["name"] for x in req.store.find("users")}
    comments = sorted(req.store.find("comments", businessId=c["id"]), key=lambda x: x["modifyAt"])
    by_id = {x["id"]: x for x in comments}
    replies = []
    for x in comments:
        parent = by_id.get(x.get("parentId") or "")
        replies.append({"commentId": x["id"], "circleId": c["id"], "content": x["body"], "commentUserId": x["userId"],
                        "commentUserName": names.get(x["userId"], ""),
                        "parentUserId": parent and parent["userId"], "parentUserName": parent and names.get(parent["userId"], "")})
    return dict(c, userName=u.get("name", ""), iconPath=u.get("icon", ""), userSex=100351 if u.get("sex") == 1 else 100352,
                unitName=unit.get("name", ""), likeNum=len(likes), replyNum=len(replies),
                likeState=int(any(o["userId"] == req.user["id"] for o in likes)),
                likeList=[{"userId": o["userId"], "userName": names.get(o["userId"], "")} for o in likes],
                replyList=replies)


def circles_after(req, rows):
    """Newest first, the page after the post named by circleId (the last one the app holds)."""
    rows = sorted(rows, key=lambda c: (c["publishTime"], c.get("seq", 0)), reverse=True)
    p, size = req.params, max(int(req.params.get("pageSize") or 20), 1)
    ids = [c["id"] for c in rows]
    start = ids.index(p["circleId"]) + 1 if p.get("circleId") in ids else 0
    out = [circle_view(req, c) for c in rows[start:start + size]]
    return ok({"records": out, "total": len(rows), "size": size, "current": start // size + 1,
               "pages": max((len(rows) + size - 1) // size, 1)})


def circle_visible(req, c):
    return str(c.get("showType") or 0) == "0" or c["userId"] == req.user["id"]


@route("GET", r"saas/mgt/api/content/moments/list")
def circles_all(req):
    return circles_after(req, [c for c in req.store.find("circles") if circle_visible(req, c)])


@route("GET", r"saas/mgt/api/content/moments/listUserMoments")
def circles_of_user(req):
    uid = str(req.params.get("userId") or req.user["id"])
    return circles_after(req, [c for c in req.store.find("circles", userId=uid) if circle_visible(req, c)])


@route("POST", r"saas/mgt/api/content/moments/new")
def circle_publish(req):
    p = req.params
    keys = [k for k in str(p.get("picKey") or "").split("##") if k]
    if not str(p.get("content") or "").strip() and not keys and not p.get("videoKey") and not p.get("shareTargetUrl"):
        return fail("请填入一点想法吧~")
    doc = {k: p.get(k) or "" for k in ("content", "videoKey", "videoHeadKey", "shareTitle", "sharePicUrl",
                                       "shareTargetUrl", "longitude", "latitude", "localAddress")}
    doc.update(id=secrets.token_hex(8), userId=req.user["id"], unitId=req.user.get("unitId") or "", picUrlList=keys,
               showType=int(p.get("showType") or 0), pubType=int(p.get("pubType") or 1),
               publishTime=time.strftime("%Y-%m-%d %H:%M:%S"), seq=len(req.store.find("circles")) + 1)
    req.store.put("circles", doc)
    return ok(doc["id"])


@route("POST", r"saas/mgt/api/content/moments/detail/(?P<id>[^/]+)")
def circle_detail(req):
    c = req.store.get("circles", req.path["id"])
    if not c or not circle_visible(req, c):
        return fail("该动态已删除")
    return ok(circle_view(req, c, True))


@route("POST", r"saas/mgt/api/content/moments/remove/(?P<id>[^/]+)")
def circle_remove(req):
    c = req.store.get("circles", req.path["id"])
    if not c or c["userId"] != req.user["id"]:
        return fail("只能删除自己的动态")
    req.store.delete("circles", c["id"])
    return ok("")


@route("POST", r"saas/uc/api/common/comment/delete/(?P<id>[^/]+)")
def comment_delete(req):
    c = req.store.get("comments", req.path["id"])
    if not c or c["userId"] != req.user["id"]:
        return fail("只能删除自己的评论")
    req.store.delete("comments", c["id"])
    return ok(True)


# ---- 三会一课 reminders: the meetings a branch has not yet held in this month or quarter ----

# tag id, name, months per period
SHYK_TAGS = (("10", "支部党员大会", 3), ("11", "支部委员会", 1), ("12", "党小组会", 1), ("13", "党课", 3))


def shyk_reminders(store, user, today=None):
    """For each branch (a unit with no units under it) where the user does party work, the tags
    with no activity of the unit in the current period."""
    today = today or datetime.date.today()
    units = store.find("units")
    out = []
    for post in user.get("posts", []):
        unit = next((u for u in units if u["id"] == post["unitId"]), None)
        if not post.get("partyWork") or not unit or any(u.get("parentId") == unit["id"] for u in units):
            continue
        for tag, name, months in SHYK_TAGS:
            first = (today.month - 1) // months * months + 1
            start = datetime.date(today.year, first, 1)
            end = datetime.date(today.year + (first + months > 12), (first + months - 1) % 12 + 1, 1) - datetime.timedelta(days=1)
            held = [a for a in store.find("activities", unitId=unit["id"]) if str(a.get("tagId")) == tag
                    and start.isoformat() <= a.get("start_time", "")[:10] <= end.isoformat()]
            if not held:
                period = "本月" if months == 1 else "本季度"
                out.append({"tagId": tag, "tagName": name, "title": name, "unitName": unit["name"],
                            "tipTime": end.isoformat(), "content": "%s尚未召开%s，请于%d月%d日前完成" % (period, name, end.month, end.day)})
    return out


@route("POST", r"activity/v1/listUndoSHYK\.lm", auth=False)
def shyk_remind_list(req):
    return ok(shyk_reminders(req.store, app_user(req)))  # the current app's token or the older one's


@route("POST", r"schedule/shykRemind", auth=False)
def shyk_remind_push(req):
    """The server's timed reminder job (one run): pushes each party worker whose branches have
    三会一课 still to hold."""
    for user in req.store.find("users"):
        due = shyk_reminders(req.store, user)
        if due:
            # the post (its place among the user's posts, as the older login numbers it) the reminder is for
            post = next(i + 1 for i, p in enumerate(user["posts"]) if shyk_reminders(req.store, dict(user, posts=[p])))
            tip = "您所在支部有%d项三会一课待召开" % len(due)
            push(req.store, [user["id"]], "三会一课提醒", tip, {"type": "shyk", "postId": str(post), "tip": tip})
    return ok(True)


# ---- uploads: OSS object PUT (the storage stand-in) and the attachment records of a business ----

@route("PUT", r"(?:dangjian-limin/)?(?P<key>.+)", auth=False)
def oss_put(req):
    """OSS object PUT for a key id the token call issued; the object is kept (bytes as sent)."""
    sig = (req.headers.get("Authorization") or "").split()
    t = req.store.get("osstokens", sig[-1].split(":")[0]) if len(sig) == 2 and sig[0] == "OSS" else None
    if not t or t["expires"] < time.time():
        return oss_error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.")
    req.store.put("ossobjects", {"id": req.path["key"], "content": req.params.get("body", ""), "userId": t["userId"]})
    return Reply(200, "")


@route("POST", r"saas/uc/api/sys/file/savebatch")
def files_save_batch(req):
    """The uploaded files' records: the body's file list, each file naming its business under the
    key the app sends (an empty name) or buId."""
    files = next((v for v in req.params.values() if isinstance(v, list) and all(isinstance(f, dict) for f in v)), [])
    for f in files:
        bu = str(f.get("buId") or f.get("") or "")
        if not bu or not f.get("alikey"):
            return fail("文件记录缺少业务或文件")
        req.store.put("sysfiles", {"id": f["alikey"], "buId": bu, "tag": f.get("tag") or "files", "name": f.get("name", ""),
                                   "alikey": f["alikey"], "size": f.get("size", 0), "type": f.get("type", ""),
                                   "createBy": req.user["id"]})
    return ok(True)


# ---- materials for an activity (资料上报): one submission per member and business ----

@route("POST", r"saas/ua/api/materialsubmission/ua-material-submission/savesubmission")
def material_save(req):
    p = req.params
    if not str(p.get("content") or "").strip():
        return fail("材料上报,需先完成文字描述")
    if not p.get("businessId"):
        return fail("上报的活动不存在")
    key = {"userId": req.user["id"], "businessType": str(p.get("businessType") or ""), "businessId": str(p["businessId"])}
    mine = req.store.find("materials", **key)
    if p.get("id") and not any(m["id"] == str(p["id"]) for m in mine):
        return fail("只能修改自己上报的材料")
    doc = dict(mine[0] if mine else {"id": secrets.token_hex(8), "createAt": int(time.time() * 1000)}, **key)
    doc.update(content=p["content"], files=[dict(f, buId=key["businessId"]) for f in p.get("files") or []])
    req.store.put("materials", doc)
    return ok(True)


@route("POST", r"saas/ua/api/materialsubmission/ua-material-submission/getMyself")
def material_mine(req):
    p, u = req.params, req.user
    mine = req.store.find("materials", userId=u["id"], businessType=str(p.get("businessType") or ""),
                          businessId=str(p.get("businessId") or ""))
    if not mine:
        return ok(None)
    return ok(dict(mine[0], createName=u["name"], createIcon=u.get("icon", ""), createSex=u.get("sex", 0)))


# ---- the red-heart mall (积分商城): goods bought with the hearts of dues.py's heart records ----

@route("GET", r"app/score/mall/?", auth=False)
def mall_page(req):
    """The mall page the exchange tab shows: each good asks the app (ui.alert, score.mall) for the exchange dialog."""
    t = req.store.get("tokens", req.params.get("token") or "-")
    if not t or t["expires"] < time.time():
        return "<html><body><p>登录已失效，请重新登录</p></body></html>"
    rows = "".join("<li data-alert=\"%s\" onclick=\"JXRSBridge.invoke('ui.alert', this.dataset.alert, '')\">%s %d红心 剩余%d</li>"
                   % (html.escape(json.dumps({"title": g["name"], "msg": {"mdu": "score.mall", "id": g["goodsId"], "type": g["type"],
                                                                         "price": g["price"]}}, ensure_ascii=False)),
                      html.escape(g["name"]), g["price"], g["stock"]) for g in req.store.find("mallgoods"))
    return "<html><head><title>积分商城</title></head><body><ul>%s</ul></body></html>" % (rows or "<p>暂无商品</p>")


@route("POST", r"exchange/exchangeGoods\.score")
def mall_exchange(req):
    """Result codes the app shows: 1 done, 2 too few hearts, 3 too little stock, 4 wrong user."""
    p, user = req.params, req.user
    good = next((g for g in req.store.find("mallgoods") if str(g["goodsId"]) == str(p.get("id"))), None)
    amount = int(p.get("amount") or 0)
    if str(p.get("userId")) != user["id"] or not good or amount < 1 or not re.fullmatch(r"1\d{10}", p.get("targetPhone", "")):
        return ok("4")
    if heart_balance(req.store, user["id"])[1] < good["price"] * amount:
        return ok("2")
    if good["stock"] < amount:
        return ok("3")
    req.store.put("mallgoods", dict(good, stock=good["stock"] - amount))
    add_heart(req.store, user["id"], 1, good["price"] * amount, "兑换%s" % good["name"])
    req.store.put("exchanges", {"id": secrets.token_hex(8), "userId": user["id"], "goodsId": good["goodsId"], "amount": amount,
                                "targetPhone": p["targetPhone"], "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok("1")


# ---- heart-to-heart talks the older way (*.life, older user by uuid; talks as "hearts", ids as old_heart_view gives them) ----

def old_heart_of(req, hid):
    h = next((h for h in req.store.find("hearts") if str(old_heart_view(req, h)["id"]) == str(hid or "")), None)
    if not h:
        raise Reply(200, fail("该活动不存在"))
    return h


@route("POST", r"heartToHeartApp/getHeartToHeartById\.life", auth=False)
def old_heart_detail(req):
    user = old_user(req)
    h = old_heart_of(req, req.params.get("id"))
    u = req.store.get("users", h["userId"]) or {}
    liked = req.store.get("operations", "%s:10150014:%s" % (user["id"], h["id"]))
    return ok({"heartToHeart": {"type": int(h.get("type") or 0), "heartTypeName": h.get("typeName"), "title": h.get("title"),
                                "content": h.get("content"), "address": h.get("address"), "userName": u.get("name", ""),
                                "userIocn": u.get("icon", ""), "userSex": u.get("sex", 0), "unitName": h.get("unitName") or "",
                                "foarmtStartTime": (h.get("startTime") or "")[:16], "foarmtEndTime": (h.get("endTime") or "")[:16],
                                "supporterCount": h.get("userLikeNo", 0), "isSupporter": int(bool(liked)), "isJoin": 0,
                                "fileList": [{"name": f.get("name", ""), "fileSize": f.get("size", ""), "key": f.get("alikey", ""),
                                              "fileUrl": f.get("path", "")} for f in h.get("files") or []]}})


@route("POST", r"heartToHeartCommentApp/list\.life", auth=False)
def old_heart_comments(req):
    old_user(req)
    h, p = old_heart_of(req, req.params.get("relationId")), req.params
    rows = sorted(req.store.find("comments", businessId=h["id"]), key=lambda c: c["modifyAt"], reverse=True)
    page, size = int(p.get("page") or 1), int(p.get("pageSize") or 10)
    out = []
    for c in rows[(page - 1) * size:page * size]:
        u = req.store.get("users", c["userId"]) or {}
        out.append({"userId": c["userId"], "userName": u.get("name", ""), "userIocn": u.get("icon", ""), "userSex": str(u.get("sex", "")),
                    "content": c["body"], "gmtCreate": c["createAt"]})
    return ok({"total": len(rows), "list": out})


@route("POST", r"heartToHeartCommentApp/add\.life", auth=False)
def old_heart_comment_add(req):
    user, p = old_user(req), req.params
    h = old_heart_of(req, p.get("relationId"))
    if not str(p.get("content") or "").strip():
        return fail("评论内容不能为空")
    req.store.put("comments", {"id": secrets.token_hex(8), "body": p["content"], "businessId": h["id"], "userId": user["id"],
                               "unitId": user.get("unitId") or "", "parentId": None, "commentImages": [],
                               "createAt": time.strftime("%Y-%m-%d %H:%M:%S"), "modifyAt": int(time.time() * 1000)})
    req.store.put("hearts", dict(h, commentNo=len(req.store.find("comments", businessId=h["id"]))))
    return ok(1)


@route("POST", r"heartToHeartSupporterApp/add\.life", auth=False)
def old_heart_support(req):
    user = old_user(req)
    h = old_heart_of(req, req.params.get("relationId"))
    oid = "%s:10150014:%s" % (user["id"], h["id"])
    if req.store.get("operations", oid):
        return fail("你已经点过赞了~")
    req.store.put("operations", {"id": oid, "userId": user["id"], "type": 10150014, "businessId": h["id"]})
    req.store.put("hearts", dict(h, userLikeNo=h.get("userLikeNo", 0) + 1))
    return ok(1)


# ---- the friend circle the older way (mobile/v1/*.lm, older user by uuid; the posts of "circles") ----

def old_num(any_id):
    """The number the older screens know a post or comment by (they read ids as longs)."""
    s = str(any_id)
    return int(s) if s.isdigit() else int(hashlib.sha1(s.encode()).hexdigest()[:15], 16)


def old_circle_id(c):
    return old_num(c["id"])


def old_circle_of(req, cid):
    c = next((c for c in req.store.find("circles") if str(old_circle_id(c)) == str(cid or "")), None)
    if not c:
        raise Reply(200, fail("该动态已删除"))
    return c


def old_circle_view(req, user, c):
    """A post as the older screens read it (numeric id, thumbs, replies with whom they answer)."""
    req.user = user
    v = circle_view(req, c)
    return {"id": old_circle_id(c), "userId": c["userId"], "videoKey": c.get("videoKey", ""), "videoHeadKey": c.get("videoHeadKey", ""),
            "shareTargetUrl": c.get("shareTargetUrl", ""), "shareTitle": c.get("shareTitle", ""), "sharePicUrl": c.get("sharePicUrl", ""),
            "picKey": c.get("picUrlList") or [], "replyNum": v["replyNum"], "userSex": v["userSex"], "iconPath": v["iconPath"],
            "userName": v["userName"], "localAddress": c.get("localAddress", ""), "content": c.get("content", ""),
            "unitName": v["unitName"], "time": c["publishTime"], "showType": c.get("showType", 0), "thumbState": v["likeState"],
            "likeNum": v["likeNum"], "thumbsList": [{"thumbUserId": t["userId"], "thumbUserName": t["userName"]} for t in v["likeList"]],
            "replyList": [{"commentId": str(old_num(r["commentId"])), "circleId": str(old_circle_id(c)), "userId": r["commentUserId"],
                           "userName": r["commentUserName"], "answerUserId": r["parentUserId"], "answerUserName": r["parentUserName"],
                           "content": r["content"]} for r in v["replyList"]]}


def old_circles_after(req, user, rows):
    """Newest first, 10 after the post numbered lastCircleId (0: from the newest)."""
    rows = sorted(rows, key=lambda c: (c["publishTime"], c.get("seq", 0)), reverse=True)
    ids = [str(old_circle_id(c)) for c in rows]
    last = str(req.params.get("lastCircleId") or "0")
    start = ids.index(last) + 1 if last in ids else 0
    return ok([old_circle_view(req, user, c) for c in rows[start:start + 10]])


@route("POST", r"mobile/v1/userCircleList\.lm", auth=False)
def old_user_circles(req):
    user = old_user(req)
    uid = str(req.params.get("userId") or user["id"])
    return old_circles_after(req, user, [c for c in req.store.find("circles", userId=uid)
                                         if str(c.get("showType") or 0) == "0" or uid == user["id"]])


@route("POST", r"mobile/v1/circleList\.lm", auth=False)
def old_all_circles(req):
    user = old_user(req)
    return old_circles_after(req, user, [c for c in req.store.find("circles") if str(c.get("showType") or 0) == "0" or c["userId"] == user["id"]])


@route("POST", r"mobile/v1/publishCircleInfo\.lm", auth=False)
def old_circle_publish(req):
    """A post published the older way (text, pictures by key, a video or a shared page), kept as the current app keeps it."""
    req.user = old_user(req)
    return circle_publish(req)


@route("POST", r"mobile/v1/circleDetail\.lm", auth=False)
def old_circle_detail(req):
    user = old_user(req)
    return ok(old_circle_view(req, user, old_circle_of(req, req.params.get("circleId"))))


@route("POST", r"mobile/v1/circleLike\.lm", auth=False)
def old_circle_like(req):
    """Likes the post, or takes the like back when it is there."""
    user = old_user(req)
    c = old_circle_of(req, req.params.get("circleId"))
    oid = "%s:%s:%s" % (user["id"], CIRCLE_LIKE, c["id"])
    if req.store.get("operations", oid):
        req.store.delete("operations", oid)
    else:
        req.store.put("operations", {"id": oid, "userId": user["id"], "type": int(CIRCLE_LIKE), "businessId": c["id"]})
    return ok("")


@route("POST", r"mobile/v1/circleComment\.lm", auth=False)
def old_circle_comment(req):
    """type 0 comments on the post, 1 answers answerUserId's comment on it."""
    user, p = old_user(req), req.params
    c = old_circle_of(req, p.get("circleId"))
    if not str(p.get("content") or "").strip():
        return fail("评论内容不能为空")
    parent = None
    if str(p.get("type")) == "1":
        parent = next((x for x in reversed(req.store.find("comments", businessId=c["id"])) if x["userId"] == p.get("answerUserId")), None)
        if not parent:
            return fail("回复的评论不存在")
    doc = {"id": secrets.token_hex(8), "body": p["content"], "businessId": c["id"], "userId": user["id"], "unitId": user.get("unitId") or "",
           "parentId": parent and parent["id"], "commentImages": [], "createAt": time.strftime("%Y-%m-%d %H:%M:%S"),
           "modifyAt": int(time.time() * 1000)}
    req.store.put("comments", doc)
    return ok({"commentId": doc["id"]})


@route("POST", r"mobile/v1/delCircle\.lm", auth=False)
def old_circle_delete(req):
    user = old_user(req)
    c = old_circle_of(req, req.params.get("circleId"))
    if c["userId"] != user["id"]:
        return fail("只能删除自己的动态")
    req.store.delete("circles", c["id"])
    return ok("")


@route("POST", r"mobile/v1/delComment\.lm", auth=False)
def old_circle_comment_delete(req):
    user = old_user(req)
    c = next((x for x in req.store.find("comments") if str(old_num(x["id"])) == str(req.params.get("commentId") or "")), None)
    if not c or c["userId"] != user["id"]:
        return fail("只能删除自己的评论")
    req.store.delete("comments", c["id"])
    return ok("")

# ---- the older uploads: storage credentials by the older token; the objects are put as the current app puts them ----

@route("GET", r"token/getToken\.lm", auth=False)
def old_oss_token(req):
    """Short-lived storage credentials for the older user (plain JSON, as the older STS answers)."""
    user = old_user(req)
    exp = datetime.datetime.utcnow() + datetime.timedelta(hours=1)
    doc = req.store.put("osstokens", {"id": "STS." + secrets.token_hex(8), "userId": user["id"], "expires": time.time() + 3600})
    return {"AccessKeyId": doc["id"], "AccessKeySecret": secrets.token_hex(8), "SecurityToken": secrets.token_hex(16),
            "Expiration": exp.strftime("%Y-%m-%dT%H:%M:%SZ")}


@route("POST", r"heartToHeartApp/getHeartTypeList\.life", auth=False)
def old_heart_types(req):
    old_user(req)
    return ok({"list": [{"id": int(t["id"]), "name": t["name"]} for t in setting_list(req, "heartTypes")]})


@route("POST", r"heartToHeartApp/insertHeartToHeart\.life", auth=False)
def old_heart_insert(req):
    """A talk published the older way; its pictures are objects the user put in the storage (by key)."""
    user, p = old_user_any(req), req.params
    types = {str(t["id"]): t["name"] for t in setting_list(req, "heartTypes")}
    if not str(p.get("title") or "").strip():
        return fail("您尚未填写具体事项")
    if str(p.get("type")) not in types:
        return fail("您尚未选择服务类型")
    if not p.get("startTime") or not p.get("endTime"):
        return fail("您尚未填写服务日期")
    files = []
    for f in p.get("file") or []:
        rec = req.store.get("ossobjects", str(f.get("key") or ""))
        if not rec or rec["userId"] != user["id"]:
            return fail("图片未上传")
        files.append({"name": f.get("displayName") or "", "size": f.get("fileSize") or "", "alikey": rec["id"], "path": ""})
    unit = req.store.get("units", user.get("unitId") or "") or {}
    hid = str(max([int(h["id"]) for h in req.store.find("hearts") if str(h["id"]).isdigit()] + [int(time.time())]) + 1)
    req.store.put("hearts", {"id": hid, "title": p["title"], "content": p.get("content") or "", "address": p.get("address") or "",
                             "startTime": p["startTime"], "endTime": p["endTime"], "type": str(p["type"]), "typeName": types[str(p["type"])],
                             "files": files, "userId": user["id"], "unitId": unit.get("id", ""), "unitName": unit.get("name", ""),
                             "gmtCreate": time.strftime("%Y-%m-%d %H:%M:%S"), "userLikeNo": 0, "commentNo": 0})
    return ok(1)


# ---- an activity the older way: a comment with photos ----

@route("POST", r"mobile/v1/addActivityCommentsAndFiles\.life", auth=False)
def old_activity_comment(req):
    """A member's comment on an activity, with the photos he put in the storage (keys joined by commas)."""
    user, p = old_user_any(req), req.params
    a = req.store.get("activities", str(p.get("activityId") or ""))
    if not a:
        return fail("活动已被删除")
    keys = [k for k in str(p.get("fileKey") or "").split(",") if k]
    text = str(p.get("commentMes") or "").strip()
    if not text and not keys:
        return fail("请添加评论或照片再发布吧")
    for k in keys:
        obj = req.store.get("ossobjects", k)
        if not obj or obj["userId"] != user["id"]:
            return fail("图片未上传")
    unit = req.store.get("units", user.get("unitId") or "") or {}
    cid = len(req.store.find("activitycomments")) + 1
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    req.store.put("activitycomments", {"id": str(cid), "activityId": a["id"], "activity_id": int(a["id"]), "comment_id": cid,
                                       "user_name": user["name"], "mobile_number": user["mobile"], "comment_mes": text,
                                       "imgPath": ",".join(keys), "userImgPath": user.get("icon", ""), "userSex": user.get("sex", 0),
                                       "unitName": unit.get("name", ""), "gmt_create": now, "comment_supportNum": 0, "supportFlag": 0})
    for k in keys:
        req.store.put("activitycommentimages", {"id": k, "activityId": a["id"], "path": k})
    return ok(str(cid))


# ---- materials for an activity the older way: one report per member and activity, its files by storage key ----

def old_material_save(req, update):
    user, p = old_user_any(req), req.params
    a = req.store.get("activities", str(p.get("relationId") or ""))
    if not a:
        return fail("活动已被删除")
    if user["id"] not in a["participants"]:
        return fail("您不是本次活动参与人，不需要上报材料")
    text = str(p.get("materialDescription") or "").strip()
    if not text:
        return fail("请填写材料描述")
    files = []
    for f in p.get("files") or []:
        obj = req.store.get("ossobjects", str(f.get("key") or ""))
        if not obj or obj["userId"] != user["id"]:
            return fail("图片未上传")
        files.append({"name": f.get("displayName") or "", "fileSize": str(f.get("fileSize") or "0"), "key": obj["id"],
                      "fileUrl": "http://dangjian-limin.oss-cn-hangzhou.aliyuncs.com/" + obj["id"]})
    mine = req.store.find("materialreports", relation_id=a["id"], create_id=user["id"])
    if update != bool(mine) or (update and str(p.get("id")) != mine[0]["id"]):
        return fail("只能修改自己上报的材料" if update else "已上报过材料")
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    doc = mine[0] if mine else {"id": str(len(req.store.find("materialreports")) + 1), "gmt_create": now, "type": str(p.get("type") or "1"),
                                "relation_id": a["id"], "create_id": user["id"], "create_name": user["name"]}
    req.store.put("materialreports", dict(doc, material_description=text, file_json=json.dumps(files, ensure_ascii=False), gmt_modify=now))
    return ok(int(doc["id"]))


@route("POST", r"materialReportApp/add\.life", auth=False)
def old_material_add(req):
    return old_material_save(req, False)


@route("POST", r"materialReportApp/update\.life", auth=False)
def old_material_update(req):
    return old_material_save(req, True)


def old_material_of(store, activity_id, user):
    """The member's report on the activity, as the older activity detail carries it (or None)."""
    mine = store.find("materialreports", relation_id=activity_id, create_id=user["id"])
    return dict(mine[0], id=int(mine[0]["id"])) if mine else None
