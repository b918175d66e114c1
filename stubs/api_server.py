#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here. It answers the app's calls from a
JSON data file of users (wallet amount, statuses, transactions), app settings and the day's games:

    python3 stubs/api_server.py stubs/api_data.json [port]     (port 8080 by default)

Every call posts a JSON object with user_id and answers one. Added funds are kept in memory only."""
import datetime
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

data = json.load(open(sys.argv[1]))
# what a user_id that the data doesn't hold gets: a blocked account with nothing in it
UNKNOWN = {"wallet_amt": "0", "betting_status": "0", "account_block_status": "0",
           "withdraw_status": "0", "transfer_point_status": "0", "transactions": []}


def user_of(body):
    return data["users"].get(str(body.get("user_id")))


def values_of(body):
    user = dict(user_of(body) or UNKNOWN)
    del user["transactions"]
    return user


def user_details(body):
    return {"status": "true", **data["settings"], **values_of(body), "result": data["games"]}


def wallet_balance(body):
    if user_of(body) is None:
        return {"status": "false", "msg": "Unknown user"}
    return {"status": "true", **values_of(body)}


def transaction_history(body):
    if user_of(body) is None:
        return {"status": "false", "msg": "Unknown user"}
    return {"status": "true", "transaction_history": user_of(body)["transactions"]}


def add_funds(body):
    user, amount = user_of(body), str(body.get("amount", ""))
    if user is None:
        return {"status": "false", "msg": "Unknown user"}
    if not amount.isdigit() or int(amount) <= 0:
        return {"status": "false", "msg": "Enter a whole amount above 0"}
    number = str(sum(len(u["transactions"]) for u in data["users"].values()) + 1)
    user["transactions"].append({
        "transaction_id": number, "amount": str(int(amount)), "transaction_type": "1",
        "transaction_note": "Add funds request", "transfer_note": "", "amount_status": "pending",
        "insert_date": datetime.date.today().isoformat(), "tx_request_number": "TX" + number})
    return {"status": "true", "msg": "Add funds request received"}


def starline_bid_details(body):
    settings = data["settings"]
    return {"status": "true", "wallet_amt": values_of(body)["wallet_amt"],
            **{key: settings[key] for key in ("min_bid_amount", "max_bid_amount", "date", "new_date")}}


CALLS = {"/app_details": lambda body: {"status": "true", **data["settings"]},
         "/user_details": user_details, "/wallet_balance": wallet_balance,
         "/transaction_history": transaction_history, "/add_funds": add_funds,
         "/starline_bid_details": starline_bid_details}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        call = CALLS.get(self.path)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        answer = json.dumps(call(body) if call else {"status": "false", "msg": "No such call"}).encode()
        self.send_response(200 if call else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)


if __name__ == "__main__":
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8080
    print("API stand-in on port", port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
