# 组织概况 → 考核评价: the unit's day signs counted per day of the range. partyType 0 counts the
# unit's first secretaries, any other the unit's members. Run inside server.py's module (route,
# ok, unit_signs ... at hand).


@route("POST", r"saas/uc/api/cosign/getOrgSignStatistics/(?P<unitId>[^/]+)")
def org_sign_statistics(req):
    """One row a day from beginTime to endTime: who signed (online) and who did not (noSign)."""
    unit = req.path["unitId"]
    first = str(req.params.get("partyType")) == "0"
    sj = {u["id"] for u in req.store.find("users") if any(p["unitId"] == unit and p.get("firstSecretary") for p in u["posts"])}
    day = datetime.date.fromisoformat(str(req.params.get("beginTime") or "")[:10])
    end = datetime.date.fromisoformat(str(req.params.get("endTime") or "")[:10])
    out = []
    while day <= end:
        rows = [r for r in unit_signs(req.store, unit, day.isoformat(), False) if not first or r["userId"] in sj]
        signed = len([r for r in rows if r["signTime"]])
        out.append({"signTime": day.isoformat() + " 00:00:00", "online": signed, "noSign": len(rows) - signed})
        day += datetime.timedelta(days=1)
    return ok(out)
