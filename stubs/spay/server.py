#!/usr/bin/env python3
"""Stand-in for the pay SDK's server (the `spay.sdk` gateway that app/spay's PaymentApi calls).

A plain billing service, Python standard library only. It keeps its state in memory while it runs,
starting from seed/ (cards with their bonus percent, orders, bonus balance). It makes a session per sessionId call, makes an
OTP per createOtp call and prints it ("OTP <sessionId> <code>"), lists the seed's cards, bonuses and
order once the session's OTP is confirmed, plans paying in parts (its terms' documents: GET /docs/NAME, from seed/docs/), and answers an order's status.
The session call also sets the cookie X-Sdk-Id-Key, which stands for the sessionId a body lacks.
A payment server registers an order (POST /orders: amount in kopecks, currency, merchant; the
answer names its orderId), which starts UNPAID.
A payment by a card that seed/fraud.json marks for the bank's fraud check is held ("FRAUD <orderId>
REVIEW <card>", the error answer carrying the check and its form) until the request carries the
user's answer (fraudMonInfo), which it prints ("FRAUD <orderId> <resolution>").
Accounts are the phones of seed/accounts.json (their cards, or the fraud check's deny of the
phone, and the promo banners its card list offers); a phone not listed there holds the seed's cards. createOtp reads the phone the body names.
An OTP's attempts are the session's: once MAX_ATTEMPTS wrong codes are spent, confirmOtp and
createOtp answer OTP_ATTEMPTS_EXHAUSTED.
A merchant of seed/bindings.json holds a card binding: bindingSession opens a session for it,
createBindingOtp makes the binding's OTP and prints it like the others ("OTP <sessionId> <code>"),
confirmBindingOtp checks it, and payBinding pays the order with the bound card once its OTP is the
session's ("BINDING <orderId> <card>"); a wrong OTP refuses the payment (BINDING_OTP_INVALID).
revokeTokenSdk (log-out) ends the session (its cookie's) and prints "REVOKE <sessionId>".
A payment stays UNPAID: only a test's own POST /_test/orders/<orderId>/paid sets it paid.
Usage: server.py --port 8085 (listens on 127.0.0.1).
"""
import argparse, datetime, json, os, random, re, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))

def seed(name):
    with open(os.path.join(HERE, "seed", name), encoding="utf-8") as f:
        return json.load(f)

CARDS = seed("cards.json")
ORDERS = {o["orderId"]: dict(o, status="UNPAID") for o in seed("orders.json")}
BONUSES = seed("bonuses.json")
FRAUD = seed("fraud.json")  # the cards the bank's fraud check holds payments of, with the check's form
BINDINGS = seed("bindings.json")  # merchantLogin -> {"cardNumber": the card the merchant holds a binding of}
ACCOUNTS = seed("accounts.json")  # phone -> {"cards": [card numbers]} or {"fraudMonCheckResult": {...}}

def owned_by(phone, tools):
    # A phone listed in accounts.json holds only its own cards; any other phone holds the seed's.
    owned = (ACCOUNTS.get(phone) or {}).get("cards")
    return [t for t in tools if owned is None or t["cardNumber"] in owned]

SESSIONS = {}  # sessionId -> {"otp": str|None, "confirmed": bool, "attempts": int, "card": str|None, "phone": str|None}
MAX_ATTEMPTS = 3

BNPL = seed("bnpl.json")  # the plan's terms: number of parts, days between them, the offer's text

def offers(phone, host):
    # The account's banners (seed accounts.json "banners"); a link to one of this server's pages
    # (/docs/NAME) is given with the host the request came to.
    return [dict(b, buttons=[dict(x, deeplink="http://%s%s" % (host, x["deeplink"]) if x.get("deeplink", "").startswith("/") else x.get("deeplink"))
                             for x in b.get("buttons") or []]) for b in (ACCOUNTS.get(phone) or {}).get("banners", [])]

def parts_plan(amount, currency="RUB"):
    # The first part is written off today, the others every intervalDays; the last takes the remainder.
    count, today = BNPL["parts"], datetime.date.today()
    share = amount // count
    parts = [share] * (count - 1) + [amount - share * (count - 1)]
    return {"payments": [{"amount": a, "currencyCode": currency,
                          "date": (today + datetime.timedelta(days=BNPL["intervalDays"] * i)).isoformat()}
                         for i, a in enumerate(parts)]}

class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, cookie=None):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        if cookie:
            self.send_header("Set-Cookie", cookie + "; Path=/; HttpOnly")
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        print("%s %s" % (self.command, fmt % args), flush=True)

    def do_GET(self):
        # The terms' documents that the pay-in-parts offer links to (seed/docs/NAME.html at /docs/NAME).
        m = re.fullmatch(r"/docs/([A-Za-z0-9_-]+)", self.path.split("?")[0])
        page = m and os.path.join(HERE, "seed", "docs", m.group(1) + ".html")
        if not page or not os.path.isfile(page):
            return self.answer(404, {"errorCode": "NO_DOCUMENT"})
        with open(page, "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return self.answer(400, {"errorCode": "BAD_JSON"})
        path = self.path.split("?")[0].strip("/")
        m = re.fullmatch(r"_test/orders/([^/]+)/paid", path)
        if m:
            if m.group(1) not in ORDERS:
                return self.answer(404, {"errorCode": "NO_ORDER"})
            ORDERS[m.group(1)]["status"] = "PAID"
            return self.answer(200, ORDERS[m.group(1)])
        if path == "orders":
            if not isinstance(body.get("amount"), int) or body["amount"] <= 0:
                return self.answer(400, {"errorCode": "BAD_AMOUNT"})
            oid = str(uuid.uuid4())
            ORDERS[oid] = {"orderId": oid, "merchantLogin": body.get("merchantLogin"), "merchantName": body.get("merchantName"),
                           "amount": body["amount"], "currency": body.get("currency", "RUB"), "status": "UNPAID"}
            print("ORDER %s %d %s" % (oid, body["amount"], ORDERS[oid]["currency"]), flush=True)
            return self.answer(200, {"orderId": oid})
        if path == "sdk-gateway/v1/sessionId":
            sid = str(uuid.uuid4())
            SESSIONS[sid] = {"otp": None, "confirmed": False, "attempts": 0, "card": None, "phone": None}
            return self.answer(200, {"sessionId": sid}, "X-Sdk-Id-Key=" + sid)
        if path == "sdk-gateway/v1/bindingSession":
            binding = BINDINGS.get(body.get("merchantLogin"))
            if binding is None:
                return self.answer(404, {"errorCode": "NO_BINDING", "description": "The merchant holds no card binding"})
            sid = str(uuid.uuid4())
            SESSIONS[sid] = {"otp": None, "confirmed": False, "attempts": 0, "card": binding["cardNumber"], "phone": None, "binding": True}
            return self.answer(200, {"sessionId": sid}, "X-Sdk-Id-Key=" + sid)
        # The session is the body's sessionId, else the X-Sdk-Id-Key cookie the session call set.
        cookie = re.search(r"X-Sdk-Id-Key=([^;\s]+)", self.headers.get("Cookie") or "")
        body.setdefault("sessionId", cookie.group(1) if cookie else None)
        session = SESSIONS.get(body.get("sessionId"))
        if session is None:
            return self.answer(401, {"errorCode": "NO_SESSION"})
        if session.get("binding") and path == "sdk-gateway/v1/createBindingOtp":
            session["otp"] = "%06d" % random.randrange(10 ** 6)
            print("OTP %s %s" % (body["sessionId"], session["otp"]), flush=True)
            return self.answer(200, {"otpLength": 6})
        if session.get("binding") and path in ("sdk-gateway/v1/confirmBindingOtp", "sdk-gateway/v1/payBinding"):
            if session["otp"] is None or str(body.get("otp")) != session["otp"]:
                return self.answer(400, {"errorCode": "BINDING_OTP_INVALID", "description": "The binding's code is wrong"})
            if path == "sdk-gateway/v1/confirmBindingOtp":
                return self.answer(200, {})
            order = ORDERS.get(body.get("orderId"))
            if order is None:
                return self.answer(404, {"errorCode": "NO_ORDER", "description": "No such order"})
            session.update(otp=None, confirmed=True)
            print("BINDING %s %s" % (order["orderId"], session["card"]), flush=True)
            return self.answer(200, {"orderId": order["orderId"], "status": order["status"]})
        if path == "sdk-gateway/v1/revokeTokenSdk":
            # Log-out: the session ends here; any later call with it answers NO_SESSION.
            del SESSIONS[body["sessionId"]]
            print("REVOKE %s" % body["sessionId"], flush=True)
            return self.answer(200, {})
        if path == "sdk-gateway/v1/createOtp":
            account = ACCOUNTS.get(body.get("phoneNumber")) or {}
            if account.get("fraudMonCheckResult"):
                return self.answer(403, {"errorCode": "FRAUD_DENY", "fraudMonCheckResult": account["fraudMonCheckResult"]})
            if session["attempts"] >= MAX_ATTEMPTS:
                return self.answer(403, {"errorCode": "OTP_ATTEMPTS_EXHAUSTED", "attemptsLeft": 0})
            session.update(otp="%06d" % random.randrange(10 ** 6), phone=body.get("phoneNumber"))
            print("OTP %s %s" % (body["sessionId"], session["otp"]), flush=True)
            return self.answer(200, {"sessionId": body["sessionId"], "otpLength": 6, "resendTimeout": 60})
        if path == "sdk-gateway/v1/confirmOtp":
            if session["attempts"] >= MAX_ATTEMPTS:
                return self.answer(403, {"errorCode": "OTP_ATTEMPTS_EXHAUSTED", "attemptsLeft": 0})
            if session["otp"] is None:
                return self.answer(400, {"errorCode": "OTP_EXPIRED"})
            if str(body.get("otp")) != session["otp"]:
                session["attempts"] += 1
                if session["attempts"] >= MAX_ATTEMPTS:
                    return self.answer(403, {"errorCode": "OTP_ATTEMPTS_EXHAUSTED", "attemptsLeft": 0})
                return self.answer(400, {"errorCode": "OTP_INVALID", "attemptsLeft": MAX_ATTEMPTS - session["attempts"]})
            session.update(confirmed=True, otp=None)
            return self.answer(200, {"confirmed": True})
        if not session["confirmed"]:
            return self.answer(403, {"errorCode": "NOT_CONFIRMED"})
        order = ORDERS.get(body.get("orderId"))
        if path in ("sdk-gateway/v3/listCards", "sdk-gateway/v1/listPaymentAccounts"):
            # Each card's bonuses for paying the order with it: the card's percent of the order's whole roubles.
            tools = [{"cardNumber": c["cardNumber"], "priorityCard": c["priorityCard"],
                      "amountData": {"amount": c["amount"], "currency": c["currency"]},
                      "precalculateBonuses": str(order["amount"] // 100 * c["bonusPercent"] // 100) if order else None} for c in CARDS]
            return self.answer(200, {
                "paymentToolInfo": {"toolList": owned_by(session["phone"], tools), "additionalCards": False},
                "orderInfo": {"orderAmount": {"amount": order["amount"], "currency": order["currency"]}} if order else None,
                "promoInfo": {"bannerList": offers(session["phone"], self.headers.get("Host"))},
                "merchantInfo": {"merchantName": order["merchantName"] if order else None}})
        if order is None:
            return self.answer(404, {"errorCode": "NO_ORDER"})
        if re.fullmatch(r"sdk-gateway/v\d+/orderSpasiboBonuses", path):
            # The most bonuses (one a rouble) the order takes from the balance, and the bonuses the
            # payment earns (accrualPercent of the roubles paid) without and with them taken off.
            usable = min(BONUSES["balance"], order["amount"] // 100)
            earn = lambda roubles: roubles * BONUSES["accrualPercent"] // 100
            return self.answer(200, {"loyaltyAppInfo": {"maxPointsAmount": usable},
                                     "precalculateBonusesInfo": {"bonusesWithoutDeduction": earn(order["amount"] // 100),
                                                                 "bonusesIsDeducted": earn(order["amount"] // 100 - usable)}})
        if path in ("sdk-gateway/v2/paymentPlanBnpl", "sdk-gateway/v1/createPaymentPlan"):
            return self.answer(200, {"orderId": order["orderId"], "graphBnpl": parts_plan(order["amount"], order["currency"]),
                                     "buttonBnpl": {"header": BNPL["header"]}, "offerText": BNPL["offerText"]})
        if path in ("sdk-gateway/v1/payOnline", "sdk-gateway/v1/paymentToken"):
            session["card"] = body.get("cardNumber") or session["card"]
            check = FRAUD["cards"].get(session["card"])
            if check:
                resolution = (body.get("fraudMonInfo") or {}).get("resolution")
                print("FRAUD %s %s" % (order["orderId"], resolution or "%s %s" % (check["actionCode"], session["card"])), flush=True)
                if resolution != "CONFIRMED_GENUINE":
                    return self.answer(403, {"errorCode": "FRAUD_MON_CHECK", "description": "The payment waits for the fraud check",
                                             "fraudMonCheckResult": check})
            return self.answer(200, {"orderId": order["orderId"], "status": order["status"]})
        if path == "sdk-gateway/v1/paymentOrder":
            return self.answer(200, order)
        return self.answer(404, {"errorCode": "NO_SUCH_CALL", "path": path})

if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8085)
    port = parser.parse_args().port
    print("spay stand-in on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
