# --- h-study: news, study, exams, Q&A, discover tab, library, mail (issue 17) ---

def token_user(req):
    """The user of a web page's token query parameter (the app's pages carry the access token)."""
    t = req.store.get("tokens", req.params.get("token") or "-")
    return t and t["expires"] >= time.time() and req.store.get("users", t["userId"])


def page_html(title, body):
    return "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body>%s</body></html>" % (html.escape(title), body)


# J17-J21 news: channels (catalogs) of a unit, the member's own channel list, articles

def channels_of(req, unit_id):
    return [c for c in req.store.find("newschannels") if not c.get("unitId") or c["unitId"] == unit_id]


def news_view(req, n):
    ops = req.store.find("operations", businessId=n["id"])
    mine = {str(o.get("type")) for o in ops if o["userId"] == (req.user or {}).get("id")}
    return dict(n, contentId=n["id"], mediaPath=n.get("mediaPath", "").replace("{base}", "http://%s/" % req.host),
                commentNo=len(req.store.find("comments", businessId=n["id"])),
                userLikeNo=len([o for o in ops if str(o.get("type")) == "10150014"]),
                collectionNo=len([o for o in ops if str(o.get("type")) == "10150015"]),
                userLikeFlag="10150014" in mine, collectionFlag="10150015" in mine,
                catalogName=(req.store.get("newschannels", n["catalogId"]) or {}).get("name", ""))


@route("GET", r"saas/uc/api/usercfg/unit/(?P<unitId>[^/]+)/channel/(?P<userId>[^/]+)/config")
def user_channels(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权查看他人的频道")
    unit = req.path["unitId"]
    all_ = channels_of(req, unit)
    cfg = req.store.get("userchannels", "%s:%s" % (req.user["id"], unit))
    ids = cfg["menuIds"] if cfg else [c["id"] for c in all_ if c.get("isDefault")]
    saved = [c for i in ids for c in all_ if c["id"] == i]
    view = lambda c: {"id": c["id"], "name": c["name"], "url": c.get("url", "")}
    return ok({"unitId": unit, "userSaved": [view(c) for c in saved],
               "userUnsaved": [view(c) for c in all_ if c["id"] not in ids]})


@route("POST", r"saas/uc/api/usercfg/unit/(?P<unitId>[^/]+)/channel/(?P<userId>[^/]+)/update")
def user_channels_update(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权修改他人的频道")
    ids = req.params.get("menuIds") or []
    ids = [ids] if isinstance(ids, str) else ids
    known = {c["id"] for c in channels_of(req, req.path["unitId"])}
    if not ids:
        return fail("请至少保留一个频道")
    if not set(ids) <= known:
        return fail("频道不存在")
    req.store.put("userchannels", {"id": "%s:%s" % (req.user["id"], req.path["unitId"]), "menuIds": ids})
    return ok(True)


def news_newest_first(req, keep):
    rows = [n for n in req.store.find("news") if keep(n)]
    return [news_view(req, n) for n in sorted(rows, key=lambda n: n["releaseTime"], reverse=True)]


@route("GET", r"saas/mgt/api/contentmanagement/getContentInfoListOnCatalog")
def news_of_channel(req):
    catalog = req.params.get("catalogId") or ""
    if not req.store.get("newschannels", catalog):
        return fail("频道不存在")
    return ok(page_of(news_newest_first(req, lambda n: n["catalogId"] == catalog), req.params))


@route("GET", r"saas/mgt/api/contentmanagement/getContentInfoList")
def news_search(req):
    p = req.params
    key, catalog = (p.get("title") or "").strip(), p.get("catalogId") or ""
    start, end = p.get("startTime") or "", p.get("endTime") or "9999"
    return ok(page_of(news_newest_first(req, lambda n: key in n["title"] and (not catalog or n["catalogId"] == catalog)
                                        and start <= n["releaseTime"] <= end), p))


@route("GET", r"app/news/info/?", auth=False)
def news_page(req):
    """The article page the news screen shows: the text, its counts and its comments, newest first."""
    user = token_user(req)
    if not user:
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    req.user = user
    n = req.store.get("news", req.params.get("id") or "-")
    if not n:
        return page_html("新闻不存在", "<p>新闻不存在</p>")
    v = news_view(req, n)
    comments = sorted(req.store.find("comments", businessId=n["id"]), key=lambda c: c["modifyAt"], reverse=True)
    rows = "".join("<li>%s：%s</li>" % (html.escape((req.store.get("users", c["userId"]) or {}).get("name", "")),
                                       html.escape(c["body"])) for c in comments)
    return page_html(n["title"], "<h1>%s</h1><p>%s %s</p><div>%s</div><p>点赞 %d 收藏 %d 评论 %d</p><ul id=\"comments\">%s</ul>"
                     % (html.escape(n["title"]), html.escape(n.get("origin", "")), n["releaseTime"],
                        html.escape(n.get("contentDes", "")), v["userLikeNo"], v["collectionNo"], v["commentNo"], rows))


# J19 news videos: the member's video tags in his own order (older-style *.lm calls, user by uuid)

def video_tags_of(req, user):
    tags = req.store.find("videotags")
    order = (req.store.get("uservideotags", user["id"]) or {}).get("order") or [t["tagId"] for t in tags]
    ranked = sorted(tags, key=lambda t: order.index(t["tagId"]) if t["tagId"] in order else len(order))
    return [{"tagId": t["tagId"], "tagName": t["tagName"], "tagOrder": i} for i, t in enumerate(ranked)]


@route("POST", r"mobile/v1/getUserContentVideoTag\.lm", auth=False)
def video_tags(req):
    return dict(old_reply(True), list=video_tags_of(req, old_user(req)))


@route("POST", r"mobile/v1/editUserVideoOrder\.lm", auth=False)
def video_tags_order(req):
    user = old_user(req)
    try:
        changed = sorted(json.loads(req.params.get("changedList") or ""), key=lambda t: int(t["tagOrder"]))
    except (ValueError, TypeError, KeyError):
        return old_reply(False, msg="标签顺序格式不正确")
    known = {t["tagId"] for t in req.store.find("videotags")}
    if not changed or {int(t["tagId"]) for t in changed} != known:
        return old_reply(False, msg="标签不存在")
    req.store.put("uservideotags", {"id": user["id"], "order": [int(t["tagId"]) for t in changed]})
    return old_reply(True, "保存成功")
