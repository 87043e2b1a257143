#!/usr/bin/env python3
"""Stand-in for the payment SDK's payment server (a billing service), for local runs and tests.

It answers what the checkout asks, from what it sends: the payment options for an amount, the checkout's
remote config, tokenization (card data is checked; the wallet needs an access token), the SBP banks that
can pay a confirmation link, and the signed certificate-pinning lists. It makes tokens, and a SberPay payment
(POST /payments): the pay server's order for its sum (registered at the pay stand-in, --spay-url, POST /orders)
comes back in the payment's confirmation with the merchant's login and key (seed/sberpay.json). No payment is
made paid here. State (tokens, payments) is kept in memory; the seed is in seed/.
Each request prints a log line; each token made prints `token TOKEN METHOD AMOUNT CURRENCY`, each payment
`payment ID ORDER_ID AMOUNT CURRENCY`.
"""
import argparse, base64, hashlib, hmac, json, os, uuid
from datetime import date
from decimal import Decimal, InvalidOperation
from urllib.request import Request, urlopen
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed")
load = lambda name: json.load(open(os.path.join(SEED, name), encoding="utf-8"))
CONFIG, BANKS, PINNING, SBERPAY = load("config.json"), load("banks.json"), load("pinning.json"), load("sberpay.json")
TOKENS, PAYMENTS = {}, {}
SPAY_URL = "http://127.0.0.1:8085"


def luhn(digits):
    total = 0
    for i, c in enumerate(reversed(digits)):
        d = int(c) * (2 if i % 2 else 1)
        total += d - 9 if d > 9 else d
    return total % 10 == 0


def card_error(card):
    number, csc = str(card.get("number", "")), str(card.get("csc", ""))
    if not (number.isdigit() and 13 <= len(number) <= 19 and luhn(number)):
        return "invalid_card_number"
    try:
        year, month = int(card.get("expiry_year")), int(card.get("expiry_month"))
    except (TypeError, ValueError):
        return "invalid_expiry"
    today = date.today()
    if not 1 <= month <= 12 or (year, month) < (today.year, today.month):
        return "invalid_expiry"
    if not (csc.isdigit() and 3 <= len(csc) <= 4):
        return "invalid_csc"
    return None


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def error(self, code, kind, text):
        self.send(code, {"error": {"code": kind, "description": text}})

    def client_key(self):
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Basic "):
            return None
        user = base64.b64decode(auth[6:]).decode(errors="replace").split(":", 1)[0]
        return user or None

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        key = self.client_key()
        if key is None:
            return self.error(401, "invalid_credentials", "client application key missing")
        if url.path == "/payment_options":
            try:
                amount = float(query["amount"])
            except (KeyError, ValueError):
                return self.error(400, "invalid_request", "amount missing")
            if amount <= 0:
                return self.error(400, "invalid_request", "amount must be positive")
            methods = CONFIG["payment_methods"]
            if query.get("save_payment_method") == "on":  # a method saved for later payments: cards and the wallet only
                methods = [m for m in methods if m in ("bank_card", "yoo_money")]
            items = [{"payment_method_type": m, "charge": {"value": query["amount"], "currency": query.get("currency", "RUB")}}
                     for m in methods]
            return self.send(200, {"items": items})
        if url.path == "/api/merchant-profile/v1/remote-config/msdk":
            return self.send(200, CONFIG)
        if url.path == "/sbp/banks":
            link = query.get("confirmation_url", "")
            if "://" not in link:
                return self.error(400, "invalid_request", "confirmation_url missing")
            rest = link.split("://", 1)[1]
            return self.send(200, {"banks": [{"name": b["name"], "logo": b["logo"], "url": f'{b["scheme"]}://{rest}'} for b in BANKS]})
        if url.path == "/pinning/lists":
            lists = json.dumps(PINNING)
            signature = hmac.new(key.encode(), lists.encode(), hashlib.sha256).hexdigest()
            return self.send(200, {"lists": lists, "signature": signature})
        if url.path.startswith("/payments/"):
            return self.error(404, "not_found", "payments are created by the shop's server, not here")
        self.error(404, "not_found", url.path)

    def do_POST(self):
        url = urlparse(self.path)
        if self.client_key() is None:
            return self.error(401, "invalid_credentials", "client application key missing")
        if url.path == "/payments":
            return self.create_payment()
        if url.path != "/tokens":
            return self.error(404, "not_found", url.path)
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            amount = body["amount"]
        except (ValueError, KeyError):
            return self.error(400, "invalid_request", "amount missing")
        data = body.get("payment_method_data")
        if data is not None:
            method = data.get("type")
        elif "payment_instrument_id" in body:
            method = "yoo_money"
        else:
            method = "bank_card"  # a card saved by the shop, paid with its code
        if method == "bank_card" and data is not None:
            problem = card_error(data.get("card") or {})
            if problem:
                return self.error(400, problem, "card data refused")
        if method == "yoo_money" and not self.headers.get("Wallet-Authorization", "").startswith("Bearer "):
            return self.error(401, "invalid_token", "the wallet needs the user's access token")
        if method not in ("bank_card", "sbp", "sberbank", "yoo_money"):
            return self.error(400, "invalid_request", f"unknown method {method}")
        token = "tok-" + uuid.uuid4().hex
        TOKENS[token] = {"method": method, "amount": amount}
        print(f'token {token} {method} {amount.get("value")} {amount.get("currency")}', flush=True)
        self.send(200, {"payment_token": token, "profiling_data": {"public_card_id": None}})

    def create_payment(self):
        """A SberPay payment for the amount sent: the pay server makes its order, which the confirmation names."""
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            value, currency = Decimal(str(body["amount"]["value"])), body["amount"].get("currency", "RUB")
        except (ValueError, KeyError, TypeError, InvalidOperation):
            return self.error(400, "invalid_request", "amount missing")
        if (body.get("payment_method_data") or {}).get("type") != "sberbank" or value <= 0:
            return self.error(400, "invalid_request", "only a SberPay payment of a positive amount is created here")
        order = {"amount": int(value * 100), "currency": currency, "merchantLogin": SBERPAY["merchant_login"],
                 "merchantName": SBERPAY["merchant_name"], "description": body.get("description")}
        try:
            request = Request(SPAY_URL + "/orders", json.dumps(order).encode(), {"Content-Type": "application/json"})
            with urlopen(request, timeout=10) as answer:
                order_id = json.load(answer)["orderId"]
        except (OSError, ValueError, KeyError):
            return self.error(502, "internal_server_error", "the pay server made no order")
        payment = {"id": "pay-" + uuid.uuid4().hex, "status": "pending", "paid": False,
                   "amount": {"value": str(value), "currency": currency},
                   "confirmation": {"type": "mobile_application", "api_key": SBERPAY["api_key"],
                                    "merchant_login": SBERPAY["merchant_login"], "order_id": order_id}}
        PAYMENTS[payment["id"]] = payment
        print(f'payment {payment["id"]} {order_id} {value} {currency}', flush=True)
        self.send(200, payment)

    def log_message(self, fmt, *args):
        print(f"{self.command} {self.path} -> {args[1] if len(args) > 1 else ''}", flush=True)


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8084)
    parser.add_argument("--spay-url", default=SPAY_URL)
    args = parser.parse_args()
    port, SPAY_URL = args.port, args.spay_url
    print(f"kassa stand-in on 127.0.0.1:{port}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
