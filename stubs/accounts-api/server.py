#!/usr/bin/env python3
"""Stand-in for the account (CCID) server, a sign-in service, for runs and tests on this machine only.

It listens on loopback and serves the GraphQL API that the login code calls (Apollo JSON, or the
sign-up's JSON or multipart "payload" part) and the city suggestions (GET .../suggests/cities?q=).
Accounts are read from data/accounts.json at start; sign-up stores new ones, e-mail login checks
the stored password and issues a token ("header.claims.signature", claims without an admin flag),
and the other mutations act on the account that the Bearer token names. Recovery requests are kept
in the state ("recoveries"). External (Google/Facebook) tokens are refused: those services are not
here. Usage: server.py [port] [data folder]; port 0 picks a free one, printed as "listening <port>".
Reuses the GraphQL document parser of ../academy-api/server.py.
"""
import base64
import datetime
import json
import os
import re
import sys
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'academy-api'))
from server import Parser, arg_value, GraphQLError  # noqa: E402

LOCK = threading.Lock()
STATE = {}
EMAIL = re.compile(r'^[^@\s]+@[^@\s]+\.[^@\s]+$')


class CodedError(GraphQLError):
    def __init__(self, code):
        super().__init__(code)
        self.code = code


def make_token(account):
    part = lambda d: base64.urlsafe_b64encode(json.dumps(d).encode()).decode().rstrip('=')
    token = '%s.%s.%s' % (part({'alg': 'none'}), part({'sub': account['id'], 'nonce': uuid.uuid4().hex}), 'standin')
    STATE['tokens'][token] = account['id']
    return token


def account_by_email(email):
    return next((a for a in STATE['accounts'] if a['email'].lower() == (email or '').lower()), None)


def viewer(ctx):
    account = next((a for a in STATE['accounts'] if a['id'] == STATE['tokens'].get(ctx['token'])), None)
    if account is None:
        raise CodedError('UNAUTHORIZED')
    return account


def user_view(a):
    city = next((c for c in STATE['cities'] if c['id'] == a.get('cityID')), {})
    country = next((c for c in STATE['countries'] if c['countryID'] == a.get('countryID')), {})
    return dict(a, __typename='User', password=None, cityName=city.get('name'), stateID=city.get('id_state'),
                stateInitials=city.get('acronym'), countryName=country.get('name', ''), cover=None,
                avatarUrl=a.get('avatarUrl', ''), birthdate=a.get('birthdate', ''),
                passwordDefined=True, verified=a.get('verified', False), pendingEmail=a.get('pendingEmail'))


def birthdate(input_):
    """The input's day, month and year as the stored "YYYY-MM-DDT00:00:00", None when they are not all given."""
    if not all(input_.get(k) for k in ('day', 'month', 'year')):
        return None
    try:
        return datetime.date(input_['year'], input_['month'], input_['day']).isoformat() + 'T00:00:00'
    except (TypeError, ValueError):
        raise CodedError('INVALID_DATE')


def payload(input_, **values):
    return dict(values, __typename='Payload', clientMutationId=(input_ or {}).get('clientMutationId', ''))


def login_with_email(args, ctx):
    input_ = args['input']
    if not EMAIL.match(input_.get('email') or ''):
        raise CodedError('INVALID_EMAIL')
    account = account_by_email(input_['email'])
    if account is None:
        raise CodedError('USER_NOT_FOUND')
    if account['password'] != input_.get('password'):
        raise CodedError('INVALID_PASSWORD')
    return {'__typename': 'SessionToken', 'token': make_token(account)}


def create_user(args, ctx):
    input_ = args['input']
    email = input_.get('email') or ''
    if not EMAIL.match(email):
        raise CodedError('INVALID_EMAIL')
    if account_by_email(email):
        raise CodedError('DUPLICATED_EMAIL')
    if len(input_.get('password') or '') < 6:
        raise CodedError('INVALID_PASSWORD_SIZE')
    if not (input_.get('name') or '').strip():
        raise CodedError('INVALID_NAME')
    city = input_.get('cityID')
    if city and not any(c['id'] == city for c in STATE['cities']):
        raise CodedError('INVALID_CITY')
    born = birthdate(input_)
    ids = [a['userID'] for a in STATE['accounts']]
    account = {'id': 'acc%d' % (max(ids + [0]) + 1), 'userID': max(ids + [0]) + 1, 'name': input_['name'].strip(),
               'email': email, 'password': input_['password'], 'cityID': city or None,
               'countryID': input_.get('countryID') or 0, 'birthdate': born or ''}
    STATE['accounts'].append(account)
    return payload(input_, jwtToken=make_token(account), user=user_view(account))


def recover_password(args, ctx):
    email = args['input'].get('email') or ''
    if not EMAIL.match(email):
        raise CodedError('INVALID_EMAIL')
    if account_by_email(email) is None:
        raise CodedError('USER_NOT_FOUND')
    STATE['recoveries'].append(email)
    return payload(args['input'])


def change_password(args, ctx):
    account, input_ = viewer(ctx), args['input']
    if input_.get('oldPassword') is not None and input_['oldPassword'] != account['password']:
        raise CodedError('INVALID_USER_PASSWORD')
    if input_.get('newPassword') != input_.get('confirmPassword'):
        raise CodedError('INVALID_PASSWORD_CONFIRMATION')
    if len(input_.get('newPassword') or '') < 6:
        raise CodedError('INVALID_PASSWORD_SIZE')
    account['password'] = input_['newPassword']
    return payload(input_)


def remove_account(args, ctx):
    account = viewer(ctx)
    if args['input'].get('password') != account['password']:
        raise CodedError('INVALID_USER_PASSWORD')
    STATE['accounts'].remove(account)
    STATE['tokens'] = {t: i for t, i in STATE['tokens'].items() if i != account['id']}
    return payload(args['input'])


def update_user(args, ctx):
    account, input_ = viewer(ctx), args['input']
    if input_.get('password') != account['password']:
        raise CodedError('INVALID_USER_PASSWORD')
    born = birthdate(input_)
    if input_.get('email') and input_['email'] != account['email']:
        if not EMAIL.match(input_['email']):
            raise CodedError('INVALID_EMAIL')
        account['pendingEmail'] = input_['email']
    for key in ('name', 'cityID', 'countryID'):
        if input_.get(key):
            account[key] = input_[key]
    if born:
        account['birthdate'] = born
    return payload(input_, user=user_view(account))


def email_confirmation(action):
    def run(args, ctx):
        account = viewer(ctx)
        if action == 'cancel':
            account.pop('pendingEmail', None)
        else:
            STATE['confirmations'].append(account.get('pendingEmail') or account['email'])
        return payload(args.get('input'))
    return run


def add_reg_id(args, ctx):
    account = viewer(ctx)
    STATE.setdefault('regIds', []).append(dict(args['input'], account=account['id']))
    return payload(args['input'])


def auth_social(args, ctx):
    raise CodedError('UNAUTHORIZED')


ROOT = {
    'viewer': lambda args, ctx: user_view(viewer(ctx)),
    'countries': lambda args, ctx: [dict(c, id=str(c['countryID']), __typename='Country') for c in STATE['countries']],
    'loginWithEmail': login_with_email,
    'createUser': create_user,
    'updateUser': update_user,
    'recoverPassword': recover_password,
    'changePassword': change_password,
    'removeAccount': remove_account,
    'cancelEmailConfirmation': email_confirmation('cancel'),
    'resendEmailConfirmation': email_confirmation('resend'),
    'addRegId': add_reg_id,
    'authSocial': auth_social,
}


def execute(selections, value, variables, ctx, errors):
    if value is None:
        return None
    if isinstance(value, list):
        return [execute(selections, v, variables, ctx, errors) for v in value]
    out = {}
    for sel in selections:
        name, alias = sel['name'], sel['alias']
        if name == '__typename':
            out[alias] = value.get('__typename', 'Object')
            continue
        try:
            args = {k: arg_value(v, variables) for k, v in sel['args'].items()}
            result = ROOT[name](args, ctx) if value is STATE['__root__'] else value.get(name)
        except CodedError as e:
            errors.append({'message': e.code, 'path': [alias], 'extensions': {'code': e.code}})
            result = None
        out[alias] = execute(sel['sub'], result, variables, ctx, errors) if sel['sub'] else result
    return out


def run_graphql(body, ctx):
    ops, _ = Parser(body.get('query') or '').document()
    op = next((o for o in ops if o['name'] == body.get('operationName')), ops[0]) if ops else None
    if op is None:
        raise GraphQLError('No operation in the document')
    errors = []
    with LOCK:
        data = execute(op['selections'], STATE['__root__'], body.get('variables') or {}, ctx, errors)
    return dict({'data': data}, **({'errors': errors} if errors else {}))


def form_part(raw, content_type, name):
    boundary = content_type.split('boundary=')[-1].strip('"').encode()
    for part in raw.split(b'--' + boundary):
        head, _, body = part.partition(b'\r\n\r\n')
        if ('name="%s"' % name).encode() in head:
            return body.rsplit(b'\r\n', 1)[0]
    return b'null'


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, value):
        data = json.dumps(value).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        if not url.path.rstrip('/').endswith('cities'):
            return self.answer(404, {'detail': 'Not found.'})
        words = (parse_qs(url.query).get('q') or [''])[0].lower()
        with LOCK:
            found = [c for c in STATE['cities'] if words in c['name'].lower()]
        self.answer(200, found[:10])

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        content_type = self.headers.get('Content-Type') or ''
        body = json.loads(form_part(raw, content_type, 'payload') if 'multipart' in content_type else raw or b'null')
        auth = self.headers.get('Authorization') or ''
        ctx = {'token': auth[len('Bearer '):] if auth.startswith('Bearer ') else None}
        try:
            self.answer(200, run_graphql(body or {}, ctx))
        except GraphQLError as e:
            self.answer(200, {'data': None, 'errors': [{'message': str(e)}]})

    def log_message(self, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8091
    folder = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
    with open(os.path.join(folder, 'accounts.json')) as f:
        STATE.update(json.load(f))
    STATE.update({'__root__': {}, 'tokens': {}, 'recoveries': [], 'confirmations': []})
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('listening %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
