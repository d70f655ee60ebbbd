# A unit's page and 党员管理's tabs: the unit's members, the members counted by kind, the
# kinds the member list filters by, and the flow and lost members (one lost member seeded). Runs inside server.py's module.

MEMBER_FORMAL, MEMBER_PROBATIONARY, SEX_FEMALE = 100131, 100132, 100352


def member_of_kind(store, user, params):
    """Whether a member fits the list's filter: party member type, sex, minority or higher education."""
    kind = {MEMBER_FORMAL: 1, MEMBER_PROBATIONARY: 2}.get(int(params.get("partyMemberType") or 0))
    if kind and old_member_kind(store, user) != kind:
        return False
    if params.get("sex") and int(params["sex"]) == SEX_FEMALE and user["sex"] != 2:
        return False
    if params.get("minority") and user.get("nation", "汉族") == "汉族":
        return False
    return not params.get("highlyEducated") or user.get("educationId", 0) >= 3


@route("POST", r"saas/app/api/unitUser/(?P<unitId>[^/]+)")
def unit_users(req):
    """The people who hold a post in the unit."""
    return ok([{"id": u["id"], "name": u["name"], "icon": u.get("icon", ""), "sex": SEX_FEMALE if u["sex"] == 2 else 100351}
               for u in unit_members(req.store, req.path["unitId"])])


@route("POST", r"saas/uc/api/count/unitUser/partyMember/(?P<unitId>[^/]+)")
def unit_member_counts(req):
    """The members of the unit and the units below it, counted by the member list's filters."""
    under = units_under(req.store, req.path["unitId"])
    people = [u for u in req.store.find("users") if u.get("unitId") in under]
    count = lambda f: str(len([u for u in people if member_of_kind(req.store, u, f)]))
    return ok({"formal": count({"partyMemberType": MEMBER_FORMAL}), "probationary": count({"partyMemberType": MEMBER_PROBATIONARY}),
               "female": count({"sex": SEX_FEMALE}), "minority": count({"minority": True}), "highlyEducated": count({"highlyEducated": True})})


@route("POST", r"saas/uc/api/userflow/getAllFlowPartyList")
def flow_members(req):
    """The unit's members who flowed out (partyType 2) or in (3), a page of one kind, with both counted."""
    p = req.params
    flows = req.store.find("memberflows", unitId=str(p.get("unitId") or ""))
    kind = [f for f in flows if not p.get("partyType") or str(f["partyType"]) == str(p["partyType"])]
    return ok({"list": page_of(kind, p)["records"], "memCount": {"flowInCount": str(len([f for f in flows if f["partyType"] == 3])),
                                                                 "flowOutCount": str(len([f for f in flows if f["partyType"] == 2]))}})


@route("POST", r"saas/uc/api/lostpartymember/page/lostMembers")
def lost_members(req):
    return ok(page_of(req.store.find("lostmembers", unitId=str(req.params.get("unitId") or "")), req.params))


@route("GET", r"saas/uc/api/post/getPartyGroup")
def party_groups(req):
    """The unit's party groups (党小组), a page."""
    return ok(page_of(req.store.find("partygroups", unitId=str(req.params.get("unitId") or "")), req.params))
