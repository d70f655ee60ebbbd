# --- the older document reader's favourite, download and reading records ---

def old_reader_doc(req, doc_id):
    d = req.store.get("documents", str(doc_id or "-"))
    if not d:
        raise Reply(200, fail("文档不存在"))
    return d


def old_doc_favs(req, user, doc_id):
    return [f for f in req.store.find("oldfavs", userId=user["id"]) if str(f["category"]) == "3" and f["item"]["infoDocument"]["id"] == doc_id]


def id_list(value):
    """A form field that the client sends once per list item (one item arrives as a plain value)."""
    return value if isinstance(value, list) else [value] if value else []


@route("GET", r"library/getDocumentCollectionState\.qa", auth=False)
def old_doc_collected(req):
    user, d = old_user(req), old_reader_doc(req, req.params.get("documentId"))
    return ok(bool(old_doc_favs(req, user, d["id"])))


@route("POST", r"library/recordCollection\.qa", auth=False)
def old_doc_collect(req):
    """Kept among the user's favourites as a document (category 3, 资料收藏)."""
    user = old_user(req)
    docs = [old_reader_doc(req, i) for i in id_list(req.params.get("documentId"))]
    if not docs:
        return fail("没有要收藏的文档")
    for d in docs:
        if old_doc_favs(req, user, d["id"]):
            return fail("已收藏该文档")
        key = str(secrets.randbelow(9 * 10 ** 8) + 10 ** 8)
        created = int(datetime.datetime.strptime(d["createTime"], "%Y-%m-%d %H:%M:%S").timestamp() * 1000)
        req.store.put("oldfavs", {"id": "of" + key, "userId": user["id"], "category": 3, "key": key, "item": {
            "id": key, "infoDocument": {"id": d["id"], "fileName": d["fileName"], "url": d["url"].replace("{base}", "http://%s/" % req.host),
                                        "createTime": created}}})
    return ok("")


@route("POST", r"library/downloadDocument\.qa", auth=False)
def old_doc_download(req):
    """The download record, kept as the current version keeps it (an operation of type 10150026)."""
    user = old_user(req)
    for d in [old_reader_doc(req, i) for i in id_list(req.params.get("documentIds"))]:
        req.store.put("operations", {"id": "%s:10150026:%s" % (user["id"], d["id"]), "userId": user["id"], "type": 10150026, "businessId": d["id"]})
    return ok("")


@route("POST", r"dcmuser/insertDocumentRead\.qa", auth=False)
def old_doc_read(req):
    user, d = old_user(req), old_reader_doc(req, req.params.get("documentId"))
    req.store.put("docreads", {"id": "%s:%s" % (user["id"], d["id"]), "documentId": d["id"], "userId": user["id"],
                               "readProcess": float(req.params.get("readProcess") or 0)})
    return ok(True)
